package app.rx;

import io.reactivex.disposables.Disposable;
import io.reactivex.CompletableObserver;
import io.reactivex.Observer;
import io.reactivex.plugins.RxJavaPlugins;
import org.reactivestreams.Subscription;

public enum EmptyComponent implements h4.g_2<Object>, Observer<Object>, h4.i_2<Object>, h4.v_2<Object>, CompletableObserver, Subscription, Disposable {
    INSTANCE;

    @Override
    public boolean isDisposed() {
        // Always reports disposed. dispose itself does nothing.
        return true;
    }

    @Override
    public void a(Subscription d) {
        d.cancel();
    }

    @Override
    public void onNext(Object value) {
    }

    @Override
    public void onError(Throwable e) {
        // Errors are not dropped. They go to the global handler.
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
