/*
 * A MessageQueue idle handler whose constructor picks one of two one-shot jobs, run when the queue
 * goes idle. Type 0 shows the novice guide to a user with a non-zero id, marks it shown in
 * SpManager and plays the guide audio from assets. Type 1 runs an ActivityRunnable on the app task
 * executor and preloads the H5 page into a new WebView. Both branches return false, so the queue
 * drops the handler after one run.
 */
package classroom.callbacks;

import android.app.Activity;
import android.content.Context;
import android.content.res.AssetFileDescriptor;
import android.net.Uri;
import android.os.MessageQueue;
import android.view.View;

import androidx.appcompat.widget.ActivityRunnable;

import com.normerex.cat_practice.bean.UserBean;
import com.normerex.cat_practice.utils.AppUtils;
import com.tencent.smtt.sdk.WebView;

import app.home.HomeDataLoader;
import app.presenter.ViewClickListener;
import app.startup.EnvConfig;
import app.util.AppManager;
import app.util2.AudioPlayer;
import app.util2.SpManager;
import util.WebViewSetup;

/**
 * 闲时空转
 */
public final class GuideIdleHandler implements MessageQueue.IdleHandler {
    public final int type;
    public final Object target;
    public final Object context;

    public GuideIdleHandler(NoviceGuide guide, Context context) {
        type = 0;
        this.target = guide;
        this.context = context;
    }

    public GuideIdleHandler(HomeDataLoader loader, Activity activity) {
        type = 1;
        this.target = loader;
        this.context = activity;
    }


    @Override
    public final boolean queueIdle() {
        switch (type) {
            case 0: {
                NoviceGuide noviceGuide = (NoviceGuide) target;
                Context context = (Context) this.context;

                UserBean userBean = noviceGuide.user;
                // A missing user or an id of 0 skips the guide. Returning false still removes the
                // handler, so it is not retried.
                if (userBean == null || userBean.getId() == 0) {
                    return false;
                }
                // The flag is kept per user id and defaults to true, so each user sees the guide
                // until it is written false below.
                String showControlKey = "show_cls_novice_guide_" + noviceGuide.user.getId();
                boolean showControl = SpManager.getInstance().getBoolean(showControlKey, true);
                if (showControl && AppUtils.isContextValid(context)) {
                    noviceGuide.view.setOnClickListener(new ViewClickListener(noviceGuide));
                    if (noviceGuide.guideListener != null) {
                        ((GuideHolderCallback) noviceGuide.guideListener).holder.contentLayout.setBackgroundResource(2131099701);
                    }
                    noviceGuide.view.setVisibility(View.VISIBLE);
                    // The flag is written before the audio starts, so a failed playback still
                    // counts the guide as shown.
                    SpManager.getInstance().putBoolean(showControlKey, false);
                    // Audio errors, such as a missing asset, are printed and do not undo the shown
                    // guide.
                    try {
                        AssetFileDescriptor afd = context.getAssets().openFd("class_guide_voice.mp3");
                        AudioPlayer.SingletonHolder.instance.play(afd);
                    } catch (Exception e) {
                        e.printStackTrace();
                    }
                }
                return false;
            }
            default: {
                HomeDataLoader loader = (HomeDataLoader) this.target;
                Activity activity = (Activity) this.context;
                // 预加载h5页面
                Context appContext = activity.getApplicationContext();
                // Runs on the executor, while the WebView work below stays on the thread that runs
                // this handler.
                AppManager.getTaskExecutor().execute(new ActivityRunnable(activity));
                Uri.Builder builder = new Uri.Builder();
                // The domain string goes in as an already encoded path. The URL is that string,
                // then ?preload=1, then the #/step fragment appended after the query.
                builder.encodedPath(EnvConfig.fetchH5Domain);
                builder.appendQueryParameter("preload", "1");
                String h5Url = builder.toString() + "#/step";
                try {
                    // Built on the application context rather than the activity. Errors in
                    // creation, setup and loading are printed and skipped.
                    WebView mWebView = new WebView(appContext);
                    WebViewSetup.setup(mWebView, null);
                    mWebView.loadUrl(h5Url);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                return false;
            }
        }
    }
}
