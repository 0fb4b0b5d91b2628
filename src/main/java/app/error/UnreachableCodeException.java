package app.error;

/**
 * Thrown where the code was proven unreachable and still got run.
 */
public class UnreachableCodeException extends RuntimeException {

    public UnreachableCodeException() {
        super("This code should be unreachable.");
    }
}
