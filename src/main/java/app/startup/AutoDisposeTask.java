package app.startup;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import app.completable.DeferredCompletable;
import app.functions.ActionCallback;
import app.reactive.RxObservable;
import app.scope.AutoDisposeConverter;
import app.scope.AutoDisposeObservable;
import app.scope.ScopeCallable;

//自动销毁任务，在 ON_DESTROY 时取消订阅
    public final class AutoDisposeTask implements Runnable {
        public final int mode;
        public final RxObservable source;
        public final Lifecycle lifecycle;
        public final ActionCallback onNext;
        public final ActionCallback onError;

        /**
         * source is subscribed each time run is called, so running the same task twice makes two
         * subscriptions.
         */
        public AutoDisposeTask(RxObservable source, Lifecycle lifecycle, 
                       ActionCallback onNext, ActionCallback onError, int mode) {
            this.mode = mode;
            this.source = source;
            this.lifecycle = lifecycle;
            this.onNext = onNext;
            this.onError = onError;
        }

        /**
         * Ties the subscription to lifecycle so it is disposed at ON_DESTROY. RequestExecutor only
         * calls this on the main thread.
         */
        @Override
        public void run() {
                    ((AutoDisposeObservable) source.as(new AutoDisposeConverter(new DeferredCompletable(
                    new ScopeCallable(AndroidLifecycleScopeProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY))
                    )))).subscribe(onNext, onError);
        }
    }
