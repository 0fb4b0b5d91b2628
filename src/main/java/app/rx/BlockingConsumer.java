/*
 * A single-use latch with a count of one that either callback releases. accept stores the incoming
 * Throwable first, so a thread that has awaited the latch can read error afterwards.
 */
package app.rx;

import java.util.concurrent.CountDownLatch;

import io.reactivex.functions.Action;
import io.reactivex.functions.Consumer;

public final class BlockingConsumer extends CountDownLatch implements Consumer, Action {
    public Throwable error;

    public BlockingConsumer() {
        super(1);
    }

    @Override
    public void accept(Object obj) throws Exception {
        // The cast means accept can take only Throwables; any other object throws
        // ClassCastException before the latch is released.
        error = (Throwable) obj;
        countDown();
    }

    @Override
    public void run() {
        countDown();
    }
}
