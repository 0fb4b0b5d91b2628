package app.piano;

/**
 * Reads the piano detection config for PianoDetectionActivity (FileTextReader).
 */
public interface TextReaderContract {
}
