package app.util2;

/**
 * Receives the result of a log upload (LogWriter).
 */
public interface LogCallback {
}
