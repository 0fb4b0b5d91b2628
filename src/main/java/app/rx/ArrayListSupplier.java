/*
 * A stateless singleton that serves both as a Callable and as a Function. Each call returns a new
 * empty ArrayList.
 */
package app.rx;

import java.util.ArrayList;
import java.util.concurrent.Callable;

import io.reactivex.functions.Function;

public enum ArrayListSupplier implements Callable, Function {
    INSTANCE;

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Object apply(Object o) throws Exception {
        // The argument is ignored, so every call gives a fresh list no matter what input it gets.
        return new ArrayList();
    }

    @Override
    public Object call() throws Exception {
        return new ArrayList<>();
    }
}
