/*
 * Handles an API response by reading its result as a MusicBean and opening it through
 * ClassRoomActivity.
 */
package app.util2;

import android.app.Activity;

import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.module.classroom.ClassRoomActivity;

public class MusicResultObserver extends ApiDisposableObserver {
    public final LogCallback listener;

    public MusicResultObserver(LogCallback listener) {
        this.listener = listener;
    }

    @Override
    public void onResult(Object t) {
        // A null response or listener does nothing. The listener must be a LogWriter whose context
        // is an Activity, or the casts throw.
        BaseResponse response = (BaseResponse) t;
        if (response != null && listener != null) {
            LogCallback l = listener;
            MusicBean musicBean = (MusicBean) response.getResult();
            ClassRoomActivity.openMusic((Activity) ((LogWriter) l).context, musicBean);
        }
    }
}
