package loader;

/**
 * Loads the native library of the melspec classes Reader, SpecX, Tiger and Tracker, once, from their
 * static blocks.
 */
public final class NativeLibraryLoader {

    private static boolean loaded;

    private NativeLibraryLoader() {
    }

    public static synchronized void load() {
        if (!loaded) {
            System.loadLibrary("melspec");
            loaded = true;
        }
    }
}
