/*
 * Wraps recognition failures, appending the given type and model values to the message as type and
 * label.
 */
package app.recognize2;

/**
 * 识别服务中抛出的异常
 */
public class RecognizeException extends Exception {

    public RecognizeException(String message, int type, int model) {
        super(message + "##type: " + type + ", label: " + model);
    }

    public RecognizeException(Throwable cause, int type, int model) {
        super("type: " + type + ", label: " + model, cause);
    }
}
