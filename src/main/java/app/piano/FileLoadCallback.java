/*
 * On a successful download, runs a CallbackDispatcher for the file on the io scheduler and
 * observes its results on the main thread through d_2 and n_2.o. Errors and progress updates are
 * ignored.
 */
package app.piano;

import androidx.camera.core.n_2;
import androidx.lifecycle.Lifecycle;

import app.recognize.CallbackDispatcher;

import com.normerex.cat_practice.http.download.ProgressCallBack;

import com.uber.autodispose.AutoDispose;

import io.reactivex.Observable;
import io.reactivex.ObservableOnSubscribe;

import java.io.File;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import com.uber.autodispose.android.lifecycle.AndroidLifecycleScopeProvider;

public class FileLoadCallback extends ProgressCallBack {

    public final FileTextReader presenter;
    public final File  file;
    public FileLoadCallback(FileTextReader presenter, String url, String path,File file) {
        super(url, path);
        this.presenter = presenter;
        this.file=file;
    }


    @Override
    public void onSuccess(Object o) {
        // presenter.view acts as the lifecycle owner, so the subscription is disposed when that
        // view reaches ON_DESTROY.
        Observable.create((ObservableOnSubscribe<Object>) new CallbackDispatcher(this,file))
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .as(AutoDispose.autoDisposable(AndroidLifecycleScopeProvider.from(presenter.view, Lifecycle.Event.ON_DESTROY)))
                .subscribe(new androidx.camera.core.impl.d_2(this),n_2.o);

    }

    @Override
    public void onError(Throwable t) {

    }

    @Override
    public void progress(long progress, long total) {

    }
}
