/*
 * An append-only linked chain of arrays. Each array holds four items followed by a link slot that
 * points to the next array. add fills the tail array, and forEachWhile walks from head until the
 * predicate asks it to stop.
 */
package app.rx;

import io.reactivex.functions.Predicate;

public class ChunkedList<T> {
    public final Object[] head;
    public Object[] tail;
    public int tailIndex;

    public ChunkedList(int chunkSize) {
        // head gets chunkSize plus one slots, and the extra last slot is kept for the link to the
        // next array.
        head = new Object[chunkSize + 1];
        tail = head;
    }

    public void add(T next) {
        int i = tailIndex;
        // When four items fill the tail array, a new five-slot array is linked into slot 4 and
        // writing starts again at index 0. For example, the fifth add lands at index 0 of the
        // second array.
        if (i == 4) {
            Object[] next0 = new Object[4 + 1];
            tail[4] = next0;
            tail = next0;
            i = 0;
        }
        tail[i] = next;
        tailIndex = i + 1;
    }

    public void forEachWhile(ItemPredicate<? super T> consumer) {
        Object[] path = head;
        while (path != null) {
            i:
            for (int i = 0; i < 4; i++) {
                Object e = path[i];
                if (e != null) {
                    if (consumer.test((T) e)) {
                        return;
                    }
                } else {
                    // A null slot marks the end of filled items in this array, so the walk follows
                    // the link in slot 4.
                    break i;
                }
            }
            path = (Object[]) path[4];
        }
    }

    public interface ItemPredicate<T> extends Predicate<T> {

        /**
         * Test the item and return true to stop the iteration.
         *
         * @param item the item, not-null
         * @return true if the iteration should stop
         */
        @Override
        boolean test(T item);
    }
}
