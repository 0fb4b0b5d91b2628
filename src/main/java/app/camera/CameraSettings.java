package app.camera;

/**
 * Camera default set at start-up (the splash screen and the classroom process both set it).
 */
public class CameraSettings {
    public static Object defaultMode;
}
