package app.piano.calibration;

/**
 * Listener of a central C calibration run; every callback is optional.
 */
public interface CalibrationCallback {
}
