/*
 * Routes several callback interfaces to one ClassRoomActivity, with the int type fixed at
 * construction choosing what accept does with its argument. Type 0 shows a loaded File in the
 * music panel. Type 1 reloads the melody preview for the current music. Type 4 syncs the favorite
 * mark from a MusicBean. Any other type clears the current music's trace id when a TraceIdBean
 * asks for a reset. Every branch reads or changes the activity's views or currentMusic directly.
 */
package classroom.callbacks;

import android.util.Log;
import android.view.View;

import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.bean.TraceIdBean;
import com.normerex.cat_practice.module.classroom.ClassAlertLoader;
import com.normerex.cat_practice.module.classroom.ClassRoomActivity;
import com.tencent.smtt.sdk.WebView;

import app.base.ActionHost;
import io.reactivex.functions.Consumer;
import app.dialog.PointsRewardDialog;
import task.TaskHost;

import java.io.File;

public final class ClassRoomCallback implements ActionHost.ActionCallback, ClassAlertLoader.ClassRoomHost,
        PointsRewardDialog.RewardListener, Consumer, TaskHost.TaskCallback {
    public final int type;
    public final ClassRoomActivity activity;

    public ClassRoomCallback(ClassRoomActivity activity, int type) {
        this.type = type;
        // Every type stores the activity, since the switch has only a default case.
        switch (type) {
            default:
                this.activity = activity;
        }
    }


    @Override
    public void accept(Object obj) {
        switch (type) {
            // obj must be a File, or the cast throws ClassCastException. The web view is hidden
            // only if it exists; then the music content is shown, loading and failure views are
            // cleared, and the file goes to svgAdapter.
            case 0: {
                ClassRoomActivity activity = this.activity;
                File file = (File) obj;
                WebView webView = activity.webView;
                if (webView != null) {
                    webView.setVisibility(View.GONE);
                }
                activity.llMusicContent.setVisibility(View.VISIBLE);
                activity.dismissLoading();
                activity.mWebViewLoadingFail.setVisibility(View.GONE);
                activity.svgAdapter.addFile(file);
                return;
            }
            // Ignores obj and reloads the preview for currentMusic's id.
            case 1: {
                ClassRoomActivity activity = this.activity;
                activity.loadMelodyPreview(activity.currentMusic.getId());
                return;
            }
            case 4: {
                ClassRoomActivity activity = this.activity;
                int buildType = ClassRoomActivity.practiceType;
                // Only a MusicBean with the current music's id changes the mark. A getIsFavorite()
                // of 1 sets it as favorite, and any other value clears it.
                if (obj != null && obj instanceof MusicBean) {
                    MusicBean musicBean = (MusicBean) obj;
                    if (musicBean.getId() == activity.currentMusic.getId()) {
                        activity.setMusicFavorite(musicBean.getIsFavorite() == 1);
                    }
                }
                return;
            }
            // Covers every type other than 0, 1 and 4. A null obj does nothing, and a reset bean
            // sets the trace id to an empty string.
            default: {
                ClassRoomActivity activity = this.activity;
                TraceIdBean traceIdBean = (TraceIdBean) obj;
                int buildType = ClassRoomActivity.practiceType;
                if (traceIdBean != null && traceIdBean.isReset) {
                    activity.currentMusic.setTraceId("");
                    Log.i("jdoe", "ClassRoomActivity\u4e2d\u6e05\u7a7atraceId");
                }
                return;
            }
        }
    }


}
