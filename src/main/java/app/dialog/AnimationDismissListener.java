/*
 * Animation listener that dismisses its BannerDialog when the animation it is attached to ends;
 * start and repeat events do nothing.
 */
package app.dialog;

import android.view.animation.Animation;

//动画监听器
public class AnimationDismissListener implements Animation.AnimationListener {

    public final BannerDialog owner;

    public AnimationDismissListener(BannerDialog owner) {
        this.owner = owner;
    }

    @Override public void onAnimationStart(Animation animation) {

    }

    @Override public void onAnimationEnd(Animation animation) {
        owner.dismiss();
    }

    @Override public void onAnimationRepeat(Animation animation) {

    }
}
