#!/usr/bin/env bash
# The Android part of the build, run by Maven at generate-sources:
# 1. unpacks each AAR that Maven copied into target/aar (and target/test-aar) into a folder of its own;
# 2. puts the AARs' classes into target/classes, which is on the compile and test class paths;
# 3. runs Debian's aapt over the app's resources and the AARs' resources: R.java for
#    com.normerex.cat_practice and for each library package, and the resource package that
#    Robolectric loads (src/test/resources/com/android/tools/test_config.properties names it).
set -euo pipefail
cd "$(dirname "$0")/.."
target=target

for aar in "$target"/aar/*.aar "$target"/test-aar/*.aar; do
    [ -e "$aar" ] || continue
    dir=${aar%.aar}
    if [ ! -d "$dir" ] || [ "$aar" -nt "$dir" ]; then
        rm -rf "$dir"
        unzip -q -o "$aar" -d "$dir"
        # newer AARs declare ids as <id name="..."/>, which Debian's aapt doesn't read
        [ -d "$dir/res" ] && find "$dir/res" -name '*.xml' -path '*/values*' -exec \
            sed -i 's|<id name="\([^"]*\)"/>|<item type="id" name="\1"/>|g' {} +
    fi
done

mkdir -p "$target/classes"
for jar in "$target"/aar/*/classes.jar "$target"/aar/*/libs/*.jar; do
    [ -e "$jar" ] || continue
    unzip -q -o "$jar" -x 'META-INF/MANIFEST.MF' -d "$target/classes"
done

res=(-S src/main/res)
packages=()
for dir in "$target"/aar/*/; do
    [ -f "$dir/AndroidManifest.xml" ] || continue
    [ -d "$dir/res" ] && res+=(-S "$dir/res")
    # a library needs its own R when it has resources or its classes name R fields
    if [ -d "$dir/res" ] || [ -s "$dir/R.txt" ]; then
        packages+=("$(sed -n 's/.*package="\([^"]*\)".*/\1/p' "$dir/AndroidManifest.xml" | head -n 1)")
    fi
done
extra=$(IFS=:; echo "${packages[*]}")
# target/assets: the app's assets and those the build lays beside them (build/natives.sh)
assets=(-A "$target/assets")
rm -rf "$target/generated-sources/r"
mkdir -p "$target/generated-sources/r"
aapt package -f -m --auto-add-overlay \
    -M src/main/AndroidManifest.xml \
    -I /usr/share/android-framework-res/framework-res.apk \
    "${res[@]}" "${assets[@]}" \
    --extra-packages "$extra" \
    -J "$target/generated-sources/r" \
    -F "$target/resources.ap_"
