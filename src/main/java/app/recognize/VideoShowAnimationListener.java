/*
 * Makes the activity's video player VISIBLE only once the animation ends; until then, the player
 * keeps its earlier visibility. Start and repeat events are ignored.
 */
package app.recognize;

import android.view.View;
import android.view.animation.Animation;

import com.dorrirel.tfrecognize.RecognizeWebViewActivity;

public class VideoShowAnimationListener implements Animation.AnimationListener {

    public final RecognizeWebViewActivity activity;

    public VideoShowAnimationListener(RecognizeWebViewActivity activity) {
        this.activity = activity;
    }

    @Override
    public void onAnimationEnd(Animation animation) {
        activity.videoPlayer.setVisibility(View.VISIBLE);
    }

    @Override
    public void onAnimationStart(Animation animation) {

    }

    @Override
    public void onAnimationRepeat(Animation animation) {

    }
}
