/*
 * Wraps one Observable subscription as a Runnable so it can be run at once or posted to a Handler.
 * When run, it subscribes onNext and onError through AutoDispose, tied to the given Lifecycle, so
 * the subscription is disposed at ON_DESTROY.
 */
package app.startup;

import androidx.lifecycle.Lifecycle;

import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

import com.uber.autodispose.AutoDispose;
import io.reactivex.functions.Consumer;
import io.reactivex.Observable;
import com.uber.autodispose.ObservableSubscribeProxy;

//自动销毁任务，在 ON_DESTROY 时取消订阅
    public final class AutoDisposeTask implements Runnable {
        public final int mode;
        public final Observable source;
        public final Lifecycle lifecycle;
        public final Consumer onNext;
        public final Consumer onError;

        public AutoDisposeTask(Observable source, Lifecycle lifecycle, 
                       Consumer onNext, Consumer onError, int mode) {
            this.mode = mode;
            this.source = source;
            this.lifecycle = lifecycle;
            this.onNext = onNext;
            this.onError = onError;
        }

        @Override
        public void run() {
                    ((ObservableSubscribeProxy) source.as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(lifecycle, Lifecycle.Event.ON_DESTROY))
                    )).subscribe(onNext, onError);
        }
    }
