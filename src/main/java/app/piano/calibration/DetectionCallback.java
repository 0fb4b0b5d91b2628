/*
 * Declares no members; implementing it adds no behaviour.
 */
package app.piano.calibration;

public interface DetectionCallback {
}
