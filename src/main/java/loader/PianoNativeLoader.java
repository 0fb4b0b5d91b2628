package loader;

/**
 * Loads the native library of the piano classes PianoChecker, PianoTuner and PianoCentralCAdjust,
 * once, from their static blocks.
 */
public final class PianoNativeLoader {

    private static boolean loaded;

    private PianoNativeLoader() {
    }

    public static synchronized void load() {
        if (!loaded) {
            System.loadLibrary("pianotools");
            loaded = true;
        }
    }
}
