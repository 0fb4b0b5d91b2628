/*
 * Encodes reactive signals as plain objects so they can be stored in a queue together with values.
 * The COMPLETE constant stands for completion, ErrorNotification wraps an error,
 * DisposableNotification wraps a Disposable, and any other object is a value. The accept methods
 * decode a stored object back into the matching Observer call.
 */
package app.rx;

import io.reactivex.disposables.Disposable;
import io.reactivex.Observer;
import io.reactivex.internal.functions.ObjectHelper;

import java.io.Serializable;

public enum NotificationLite {
    COMPLETE;

    /**
     * This works like accept but also turns a DisposableNotification into onSubscribe. It returns
     * true only for completion or error, and the caller uses that to stop draining.
     */
    public static <T> boolean acceptWithSubscription(Object o, Observer<? super T> s) {
        // Completion is checked by identity against the singleton, so only the COMPLETE constant
        // itself counts.
        if (o == COMPLETE) {
            s.onComplete();
            return true;
        } else if (o instanceof ErrorNotification) {
            s.onError(((ErrorNotification) o).error);
            return true;
        } else if (o instanceof DisposableNotification) {
            s.onSubscribe(((DisposableNotification) o).disposable);
            return false;
        }
        // Anything that is not a wrapper is treated as a plain value. This is why values must
        // never be instances of the wrapper types.
        s.onNext((T) o);
        return false;
    }

    public static boolean isComplete(Object o) {
        return o == COMPLETE;
    }

    /**
     * Decodes one stored signal. It returns true when the signal is terminal, and false after
     * delivering a value to onNext.
     */
    public static <T> boolean accept(Object o, Observer<? super T> s) {
        if (o == COMPLETE) {
            s.onComplete();
            return true;
        } else if (o instanceof ErrorNotification) {
            s.onError(((ErrorNotification) o).error);
            return true;
        }
        s.onNext((T) o);
        return false;
    }

    @Override
    public String toString() {
        return "NotificationLite.Complete";
    }

    /**
     * A notification wrapped around a Disposable.
     */
    public static final class DisposableNotification implements Serializable {
        private static final long serialVersionUID = -7482590109178395495L;

        public final Disposable disposable;

        public DisposableNotification(Disposable d) {
            this.disposable = d;
        }

        @Override
        public String toString() {
            return "NotificationLite.Disposable[" + disposable + "]";
        }
    }

    /**
     * A notification wrapped around an exception.
     */
    public static final class ErrorNotification implements Serializable {
        private static final long serialVersionUID = -8759979445933046293L;

        public final Throwable error;

        public ErrorNotification(Throwable e) {
            this.error = e;
        }

        @Override
        public boolean equals(Object o) {
            if (o instanceof ErrorNotification) {
                ErrorNotification that = (ErrorNotification) o;
                // ObjectHelper.equals compares the wrapped errors in a null-safe way, so two
                // notifications are equal when their errors are.
                return ObjectHelper.equals(error, that.error);
            }
            return false;
        }

        @Override
        public int hashCode() {
            return error.hashCode();
        }

        @Override
        public String toString() {
            return "NotificationLite.Error[" + error + "]";
        }
    }
}
