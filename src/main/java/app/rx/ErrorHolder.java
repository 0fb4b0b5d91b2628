/*
 * Holds the error shared by the emit helpers in RxUtils, which accumulate and terminate it through
 * ExceptionHelper.
 */
package app.rx;

import java.util.concurrent.atomic.AtomicReference;

public final class ErrorHolder extends AtomicReference<Throwable> {

    private static final long serialVersionUID = 3949248817947090603L;

}
