/*
 * Fetches music-share popup data on the io scheduler and handles it on the main thread. It shows a
 * MusicSharePopupDialog with the song name and cover when the server returns a positive music id
 * whose label matches the app's current music label. When a dialog is shown it is attached to the
 * shared RefreshState; otherwise state.next() is called. onComplete calls next() only while no
 * dialog object exists, and the success path always creates one, even when it then decides not to
 * show it.
 */
package home.tasks;

import android.app.Activity;
import android.content.Context;
import android.widget.ImageView;

import com.bumptech.glide.RequestBuilder;
import com.normerex.cat_practice.bean.MusicSharePopupBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.utils.AppUtils;

import app.dialog.MusicSharePopupDialog;
import com.bumptech.glide.Glide;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;
import homepopup.RefreshState;
import hometask.HomeTask;

public class MusicShareTask implements HomeTask {

    /**
     * This is set on the first successful response and kept afterwards; onComplete reads it to
     * decide whether to call next().
     */
    public MusicSharePopupDialog musicShareDialog;

    @Override
    public void show(Activity act, RefreshState state) {
        RetrofitClient.getApiService().musicSharePopup()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiDisposableObserver(true) {
                    @Override
                    public void onResult(Object model) {
                        BaseResponse<MusicSharePopupBean> response = (BaseResponse<MusicSharePopupBean>) model;
                        if (response != null && response.isSuccess()) {
                            // The dialog is built before the visibility checks, so a successful
                            // response that fails them still leaves this field non-null, and the
                            // else branch below calls next().
                            musicShareDialog = new MusicSharePopupDialog(act);
                            // For example, music id 12 with a label equal to
                            // AppUtils.getMusicLabel() shows the dialog, while id 0 or a different
                            // label goes to state.next().
                            if (response.getResult() != null && response.getResult().getMusicId() > 0 &&
                                    AppUtils.getMusicLabel() == response.getResult().getMusicLabel()) {
                                // The dialog is shown first and filled in afterwards, so the title
                                // and cover are set on an already visible dialog.
                                musicShareDialog.show();
                                MusicSharePopupDialog dialog = musicShareDialog;
                                MusicSharePopupBean result = response.getResult();
                                if (result != null) {
                                    dialog.popupBean = result;
                                    String musicPngPath = result.getMusicPngPath();
                                    dialog.titleView.setText(result.getMusicName());
                                    Context context = dialog.context;
                                    ImageView coverImage = dialog.coverView;
                                    // Glide.with rejects a destroyed Activity, so the cover load
                                    // is skipped when the context is no longer valid.
                                    if (AppUtils.isContextValid(context)) {
                                        RequestBuilder builder = Glide.with(context).asDrawable();
                                        builder.load(musicPngPath);
                                        ((RequestBuilder) ((RequestBuilder) builder.placeholder(0)).error(0)).into(coverImage);
                                    }
                                } else {
                                    try {
                                        dialog.dismiss();
                                    } catch (Exception e) {
                                        e.printStackTrace();
                                    }
                                }
                                state.attachDialog(musicShareDialog);
                            } else {
                                state.next();
                            }
                        } else {
                            state.next();
                        }
                    }

                    @Override
                    public void onComplete() {
                        super.onComplete();
                        if (musicShareDialog == null) {
                            state.next();
                        }
                    }
                });
    }
}
