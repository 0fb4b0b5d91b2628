/*
 * Static helpers shared by reactive observers and the HTTP layer. The emit methods keep onNext
 * apart from terminal events through a work-in-progress counter and an ErrorHolder.
 * checkTerminated and drainLoop run a queue-drain loop over a QueueDrainObserver, and setOnce
 * guards against subscribing twice. The rest are small numeric, string and byte-string helpers.
 */
package app.rx;

import okio.SegmentedByteString;

import io.reactivex.Observer;

import java.util.Objects;
import java.util.concurrent.atomic.AtomicInteger;
import java.util.concurrent.atomic.AtomicReference;

import io.reactivex.disposables.Disposable;
import io.reactivex.exceptions.ProtocolViolationException;
import io.reactivex.internal.fuseable.SimplePlainQueue;
import io.reactivex.internal.fuseable.SimpleQueue;
import io.reactivex.internal.disposables.DisposableHelper;
import io.reactivex.internal.util.ExceptionHelper;
import kotlin.jvm.internal.Intrinsics;
import io.reactivex.internal.observers.QueueDrainObserver;
import io.reactivex.plugins.RxJavaPlugins;
import kotlin.ranges.IntRange;

public class RxUtils {
    public static <T> void emitNext(Observer<? super T> actual, T t, final AtomicInteger wip, final ErrorHolder errors) {
        // A value is emitted only when no other signal is in progress. The counter goes from 0 to
        // 1 for the duration of the onNext call; if it is already nonzero, the value is dropped.
        if (wip.get() == 0 && wip.compareAndSet(0, 1)) {
            actual.onNext(t);
            // A nonzero count after the decrement means emitError or emitLastError ran during
            // onNext and saw wip above zero. This thread therefore delivers the held error, or
            // completion when no error is held.
            if (wip.decrementAndGet() != 0) {
                final Throwable ex = ExceptionHelper.terminate(errors);
                if (ex != null) {
                    actual.onError(ex);
                } else {
                    actual.onComplete();
                }
            }
        }
    }

    public static boolean isEmpty(final CharSequence str) {
        return (str == null) || (str.length() == 0);
    }

    public static <T, U> boolean checkTerminated(final boolean d, final boolean empty, final Observer<?> s, final boolean delayError, final SimpleQueue<?> q, final Disposable disposable, final QueueDrainObserver parent) {
        // Cancellation takes priority: queued items are cleared and the resource is disposed
        // before any done or error state is checked.
        if (parent.cancelled()) {
            q.clear();
            disposable.dispose();
            return true;
        }

        if (d) {
            // With delayed errors, termination waits until the queue is empty. Then the stored
            // error is sent if there is one, otherwise completion.
            if (delayError) {
                if (empty) {
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    final Throwable e = parent.error();
                    if (e != null) {
                        s.onError(e);
                    } else {
                        s.onComplete();
                    }
                    return true;
                }
            } else {
                // Without delayed errors, a stored error ends the stream at once and drops the
                // items still queued. A clean finish completes only once the queue is empty.
                final Throwable e = parent.error();
                if (e != null) {
                    q.clear();
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    s.onError(e);
                    return true;
                }
                if (empty) {
                    if (disposable != null) {
                        disposable.dispose();
                    }
                    s.onComplete();
                    return true;
                }
            }
        }

        return false;
    }

    public static <T, U> void drainLoop(final SimplePlainQueue<T> q, final Observer<? super U> s, final boolean delayError, final Disposable disposable, final QueueDrainObserver parent) {
        // missed counts the drain requests this pass has taken on. leave subtracts them, and a
        // zero result means no new request arrived while draining, so the loop can exit.
        int missed = 1;

        for (; ; ) {
            if (checkTerminated(parent.done(), q.isEmpty(), s, delayError, q, disposable, parent)) {
                return;
            }

            for (; ; ) {
                // done is read before polling. An empty poll after done is then known to be final,
                // because no item can arrive after the done flag was seen.
                boolean d = parent.done();
                T v = q.poll();

                boolean empty = v == null;

                if (checkTerminated(d, empty, s, delayError, q, disposable, parent)) {
                    return;
                }

                if (empty) {
                    break;
                }

                parent.accept(s, v);
            }

            missed = parent.leave(-missed);
            if (missed == 0) {
                break;
            }
        }
    }

    public static void emitError(Observer<?> actual, final Throwable optionalError, final AtomicInteger wip, final ErrorHolder errors) {
        if (ExceptionHelper.addThrowable(errors, optionalError)) {
            // Only the caller that moves the counter from zero emits the error. If an onNext is in
            // progress, emitNext sees the raised counter and delivers the terminated error
            // afterwards.
            if (wip.getAndIncrement() == 0) {
                actual.onError(ExceptionHelper.terminate(errors));
            }
        } else {
            // addThrowable fails once the holder has already been terminated. A late error like
            // this goes to RxJavaPlugins instead of the observer.
            RxJavaPlugins.onError(optionalError);
        }
    }

    public static void emitLastError(Observer<?> actual, final AtomicInteger wip, final ErrorHolder errors) {
        // The same handoff as emitError: completion or the held error is emitted now only if no
        // onNext is running. Otherwise emitNext emits it when that onNext returns.
        if (wip.getAndIncrement() == 0) {
            final Throwable ex = ExceptionHelper.terminate(errors);
            if (ex != null) {
                actual.onError(ex);
            } else {
                actual.onComplete();
            }
        }
    }

    public static boolean methodHasBody(final String method) {
        // The comparison is case-sensitive, and only GET and HEAD are treated as having no body.
        return !(method.equals("GET") || method.equals("HEAD"));
    }

    public static int nextPowerOfTwo(final int value) {
        // Rounds up to a power of two. For value 5, numberOfLeadingZeros(4) is 29, giving 1 << 3 =
        // 8, and exact powers map to themselves, since 8 also gives 8.
        return 1 << (32 - Integer.numberOfLeadingZeros(value - 1));
    }

    public static final int positiveMod(final int value, final int mod) {
        final int r = value % mod;
        // Java's % keeps the sign of the dividend, so a negative remainder is shifted up by mod.
        // For example, -7 mod 3 gives -1 and then 2.
        return r + (r < 0 ? mod : 0);
    }

    public static void reportDoubleSubscribe(final Class<?> clazz) {
        RxJavaPlugins.onError(new ProtocolViolationException("It is not allowed to subscribe with a(n) " + clazz.getName() + " multiple times. Please create a fresh instance of " + clazz.getName() + " and subscribe that to the target source instead."));
    }

    public static final int checkRadix(final @SuppressWarnings("SameParameterValue") int radix) {
        // Accepts only radixes from Character.MIN_RADIX to Character.MAX_RADIX, that is 2 to 36.
        if (!(Character.MIN_RADIX <= radix && radix <= Character.MAX_RADIX)) {
            throw new IllegalArgumentException("radix " + radix + " was not in valid range " + new IntRange(Character.MIN_RADIX, Character.MAX_RADIX));
        }

        return radix;
    }

    /**
     * Binary search for itemIndex plus 1 among the first segments.length entries of directory. An
     * exact match returns its position, otherwise the insertion point.
     */
    public static final int findIndex(final SegmentedByteString byteString, final int itemIndex) {
        final int[] directory = byteString.directory;
        final int searchedValue = itemIndex + 1;
        final int fromIndex = 0;
        final int arraySize = byteString.segments.length;

        Intrinsics.checkNotNullParameter(directory, "$this$binarySearch");

        int left = fromIndex;
        int right = arraySize - 1;

        while (left <= right) {
            final int median = (left + right) >>> 1;

            final int median0 = directory[median];
            final boolean leftSubset = median0 < searchedValue;
            final boolean rightSubset = median0 > searchedValue;

            if (leftSubset) {
                left = median + 1;
            } else if (rightSubset) {
                right = median - 1;
            } else {
                final int result = median; // key found
                return result >= 0 ? result : ~result;
            }
        }
        // Encoding a miss as -(left + 1) and then taking its complement gives back left. For
        // example, with directory entries 3, 7 and 10 and itemIndex 4, the search for 5 ends with
        // left at 1 and returns 1.
        final int result = -(left + 1); // key not found
        return result >= 0 ? result : ~result;
    }

    public static boolean setOnce(AtomicReference<Disposable> upstream, Disposable next, final Class<?> clazz) {
        Objects.requireNonNull(next, "next is null");
        // Only the first Disposable is kept. A later one is disposed at once, so it cannot leak.
        if (!upstream.compareAndSet(null, next)) {
            next.dispose();
            // No error is reported when the reference was already disposed, because a late arrival
            // is expected after cancellation.
            if (upstream.get() != DisposableHelper.DISPOSED) {
                reportDoubleSubscribe(clazz);
            }
            return false;
        }
        return true;
    }
}
