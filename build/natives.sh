#!/usr/bin/env bash
# Builds the host JNI stand-ins in stubs/native with the machine's gcc into target/native (on
# java.library.path for the tests and the start), and lays the sound font that the MIDI player loads
# (a copy of Debian's TimGM6mb, under the name the code asks for) into target/assets beside the
# app's own assets. Run by Maven at generate-sources with the JDK's home as its argument.
set -euo pipefail
cd "$(dirname "$0")/.."
java_home=${1:-$(dirname "$(dirname "$(readlink -f "$(command -v javac)")")")}
out=target/native
mkdir -p "$out"
flags=(-shared -fPIC -O2 -I"$java_home/include" -I"$java_home/include/linux")
build() { # name, libraries...
    local lib=$out/lib$1.so src=stubs/native/$1.c
    if [ ! -f "$lib" ] || [ "$src" -nt "$lib" ]; then
        gcc "${flags[@]}" -o "$lib" "$src" "${@:2}" -lm
    fi
}
build midisynth -lfluidsynth
build lameutil -lmp3lame
build tensorflowlite_jni
build melspec
build pianotools

rm -rf target/assets
mkdir -p target/assets/sf
[ -d src/main/assets ] && cp -r src/main/assets/. target/assets/
cp /usr/share/sounds/sf2/TimGM6mb.sf2 target/assets/sf/SC55_Piano_V6.sf2
