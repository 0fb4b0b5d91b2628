package app.click;

import android.view.View;
import android.view.ViewGroup;

import app.home.HomeHeaderHolder;

/**
 * Shows the home header's member badge at the width its level gives; an offset of 0 leaves the
 * badge hidden.
 */
public final class HeaderOffsetRunnable implements Runnable {
    public final HomeHeaderHolder header;
    public final float offset;

    public HeaderOffsetRunnable(HomeHeaderHolder header, float offset) {
        this.header = header;
        this.offset = offset;
    }

    @Override
    public void run() {
        if (offset <= 0) {
            return;
        }
        ViewGroup.LayoutParams params = header.memberBadge.getLayoutParams();
        if (params != null) {
            params.width = (int) offset;
            header.memberBadge.setLayoutParams(params);
        }
        header.memberBadge.setVisibility(View.VISIBLE);
    }
}
