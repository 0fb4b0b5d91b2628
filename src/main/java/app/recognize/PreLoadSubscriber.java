/*
 * Serves two roles for RxPreLoader. As the subscribe action, it subscribes to the preloader's
 * source on the io scheduler and uses a second instance as the value consumer. As that consumer,
 * it forwards each value to the preloader's subject, but only when a subject exists.
 */
package app.recognize;

import com.dorrirel.tfrecognize.RxPreLoader;

import io.reactivex.functions.Consumer;
import io.reactivex.subjects.Subject;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.ObservableEmitter;
import io.reactivex.schedulers.Schedulers;

public final class PreLoadSubscriber implements ObservableOnSubscribe, Consumer {

    public final RxPreLoader preLoader;

    public PreLoadSubscriber(RxPreLoader preLoader, int kind) {
        this.preLoader = preLoader;
    }

    @Override
    public void subscribe(ObservableEmitter callback) {
        RxPreLoader loader = preLoader;
        loader.source.subscribeOn(Schedulers.io()).subscribe(new PreLoadSubscriber(loader, 1), androidx.camera.core.n_2.h);
    }

    @Override
    public void accept(Object obj) {
        Subject subject = preLoader.subject;
        if (subject != null) {
            subject.onNext(obj);
        }
    }
}
