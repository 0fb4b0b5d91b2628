/*
 * Starts the video player for a tapped little pianist once getPianistDetail answers. It takes the
 * detail's video URL and name and starts VideoPlayerActivity from the adapter's context.
 */
package app.pianist;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.normerex.cat_practice.bean.PianistDetailBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.module.home.adapter.LittlePianistAdapter;
import com.normerex.cat_practice.module.video.VideoPlayerActivity;

/**
 * Plays a little pianist's performance video from the getPianistDetail answer.
 */
public class PianistDetailObserver extends ApiDisposableObserver<BaseResponse<PianistDetailBean>> {
    public final LittlePianistAdapter adapter;

    public PianistDetailObserver(LittlePianistAdapter adapter) {
        this.adapter = adapter;
    }

    @Override
    public void onResult(BaseResponse<PianistDetailBean> response) {
        PianistDetailBean detail = response.getResult();
        // If there is no detail or the video URL is null or empty, there is nothing to play and
        // the tap does nothing.
        if (detail == null || TextUtils.isEmpty(detail.getVideoUrl())) {
            return;
        }
        Context context = adapter.context;
        // The URL goes in the "VideoUrl" extra and the pianist's name in the "title" extra.
        context.startActivity(new Intent(context, VideoPlayerActivity.class)
                .putExtra("VideoUrl", detail.getVideoUrl())
                .putExtra("title", detail.getName()));
    }
}
