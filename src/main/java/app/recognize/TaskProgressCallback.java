/*
 * One integer is read differently depending on the target: for a TTSPlayer it is the playback
 * start position in milliseconds, for a RecognizePresenter it is passed to the model loader, and
 * createRequest sends it as the task type. configure only works with a TTSPlayer target and
 * subscribe only with a RecognizePresenter target; createRequest ignores the target.
 */
package app.recognize;

import android.content.Context;
import android.media.MediaPlayer;

import androidx.lifecycle.Lifecycle;

import com.normerex.cat_practice.http.RetrofitClient;
import com.renratra.pnlclass.tflitetools.tts.TTSPlayer;

import calibration.CentralCPresenter;
import io.reactivex.ObservableOnSubscribe;
import io.reactivex.Observable;
import io.reactivex.ObservableEmitter;
import app.startup.RequestExecutor;

import java.util.HashMap;

public final class TaskProgressCallback
    implements ObservableOnSubscribe,
        RequestExecutor.RequestFactory,
        TTSPlayer.PlayerConfigurer {
    public final Object target;
    public final int taskType;

    @Override
    public final void configure(MediaPlayer mediaPlayer) {
        TTSPlayer tTSPlayer = (TTSPlayer) this.target;
        int i = this.taskType;
        // The position is recorded even when it is 0; seeking happens only for positive values, so
        // 3000 starts playback three seconds in, while 0 or less plays from the start.
        tTSPlayer.elapsed = i;
        if (i > 0) {
            mediaPlayer.seekTo(i);
        }
    }

    @Override
    public final Observable createRequest() {
        int type = this.taskType;
        HashMap<String, Object> hashMap = new HashMap<>();
        // The request body is a single-entry map, for example taskType set to 2.
        hashMap.put("taskType", type);
        return RetrofitClient.getApiService().getTaskProgress(hashMap);
    }

    @Override
    public final void subscribe(ObservableEmitter taskCallback) {
        RecognizePresenter presenter = (RecognizePresenter) this.target;
        int value = this.taskType;
        Context context = presenter.appContext;
        Lifecycle lifecycle = presenter.view.getLifecycle();
        int type = presenter.instrumentType;
        // The result reaches the emitter only through ModelLoadCallback, which receives both the
        // presenter and the emitter; the instrument type comes from the presenter and the value
        // from this object.
        ModelLoader.loadModel(context, lifecycle, new ModelLoadCallback(presenter, taskCallback), null, type, value);
    }

    public TaskProgressCallback(TTSPlayer target, int elapsed) {
        this.target = target;
        this.taskType = elapsed;
    }

    public TaskProgressCallback(CentralCPresenter target, int i) {
        this.target = target;
        this.taskType = i;
    }

    public TaskProgressCallback(RecognizePresenter target, int i) {
        this.target = target;
        this.taskType = i;
    }
}
