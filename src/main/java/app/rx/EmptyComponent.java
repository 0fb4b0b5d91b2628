/*
 * A singleton that does nothing, used for every observer, subscriber, subscription and disposable
 * role. It reports itself as already disposed. It cancels or disposes any upstream handed to
 * onSubscribe at once, and passes errors to RxJavaPlugins. Values, completion, requests and its
 * own disposal are ignored.
 */
package app.rx;

import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscription;
import io.reactivex.FlowableSubscriber;
import io.reactivex.MaybeObserver;
import io.reactivex.SingleObserver;

public enum EmptyComponent implements FlowableSubscriber<Object>, Observer<Object>, MaybeObserver<Object>, SingleObserver<Object>, CompletableObserver, Subscription, Disposable {
    INSTANCE;

    @Override
    public boolean isDisposed() {
        return true;
    }

    @Override
    public void onSubscribe(Subscription d) {
        // The upstream is cancelled at once because this component never wants items.
        d.cancel();
    }

    @Override
    public void onNext(Object value) {
    }

    @Override
    public void onError(Throwable e) {
        // Errors are passed to the global RxJavaPlugins handler so they are not silently lost.
        RxJavaPlugins.onError(e);
    }

    @Override
    public void onComplete() {
    }

    @Override
    public void request(long n) {
    }

    @Override
    public void cancel() {
    }

    @Override
    public void onSubscribe(Disposable d) {
        d.dispose();
    }

    @Override
    public void onSuccess(Object value) {
    }

    @Override
    public void dispose() {
    }

}
