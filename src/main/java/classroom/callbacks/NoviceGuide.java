/*
 * Wraps the guide view and its user. dismiss hides the view, resets the holder's content
 * background when a listener is attached, and stops the shared audio player, printing any error.
 */
package classroom.callbacks;

import android.view.View;

import com.normerex.cat_practice.bean.UserBean;

import app.util2.AudioPlayer;

/**
 * 新手指引视图控制
 */
public class NoviceGuide {
    public final View view;
    public UserBean user;
    public GuideCallback guideListener;

    public interface GuideCallback {
    }

    public NoviceGuide(View view, UserBean user) {
        this.view = view;
        this.user = user;
    }

    /**
     * 关闭
     */
    public void dismiss() {
        // The listener is cast to GuideHolderCallback, so any other GuideCallback implementation
        // throws ClassCastException here.
        if (guideListener != null) {
            ((GuideHolderCallback) guideListener).holder.contentLayout.setBackgroundResource(2131230819);
        }
        view.setVisibility(View.GONE);
        try {
            AudioPlayer.SingletonHolder.instance.stop();
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
