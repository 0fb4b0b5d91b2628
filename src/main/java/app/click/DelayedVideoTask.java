package app.click;

import cn.jzvd.JzvdStd;

/**
 * A Runnable whose mode is set at construction and chooses between two actions on the player.
 */
public final class DelayedVideoTask implements Runnable {
    public final int mode;
    public final JzvdStd videoPlayer;

    public DelayedVideoTask(JzvdStd videoPlayer, int flag) {
        this.mode = flag;
        this.videoPlayer = videoPlayer;
    }

    @Override
    public final void run() {
        if (mode == 0) {
            JzvdStd player = videoPlayer;
            // onClickUiToggle() runs only when no seek or volume drag is under way.
            if (!player.mChangePosition && !player.mChangeVolume) {
                player.onClickUiToggle();
            }
        } else {
            JzvdStd player = videoPlayer;
            // 4 is View.INVISIBLE, so these views keep their layout space.
            player.bottomContainer.setVisibility(4);
            player.topContainer.setVisibility(4);
            player.startButton.setVisibility(4);
            if (player.screen != 2) {
                // 0 is View.VISIBLE; this is skipped in the tiny screen (2).
                player.bottomProgressBar.setVisibility(0);
            }
        }
    }
}
