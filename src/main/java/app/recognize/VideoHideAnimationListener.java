/*
 * Hides the activity's video player with GONE only once the animation ends, so the player stays
 * visible and laid out while it animates. Start and repeat events are ignored.
 */
package app.recognize;

import android.view.View;
import android.view.animation.Animation;

import com.dorrirel.tfrecognize.RecognizeWebViewActivity;

public class VideoHideAnimationListener implements Animation.AnimationListener {

    public final RecognizeWebViewActivity activity;

    public VideoHideAnimationListener(RecognizeWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.videoPlayer.setVisibility(View.GONE);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
