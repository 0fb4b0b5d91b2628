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
            // R() runs only when both B and A are false.
            if (!player.B && !player.A) {
                player.R();
            }
        } else {
            JzvdStd player = videoPlayer;
            // 4 is View.INVISIBLE, so these views keep their layout space.
            player.o.setVisibility(4);
            player.n.setVisibility(4);
            player.h_3.setVisibility(4);
            if (player.b != 2) {
                // 0 is View.VISIBLE; this is skipped when b equals 2.
                player.b0.setVisibility(0);
            }
        }
    }
}
