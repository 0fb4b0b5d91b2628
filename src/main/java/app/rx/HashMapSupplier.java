/*
 * A stateless singleton Callable whose each call returns a new empty raw HashMap.
 */
package app.rx;

import java.util.HashMap;
import java.util.concurrent.Callable;

public enum HashMapSupplier implements Callable {
    INSTANCE;

    @Override
    public Object call() throws Exception {
        return new HashMap();
    }
}
