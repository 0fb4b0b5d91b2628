package app.common;

import app.dialog.BannerDialog;

/**
 * The home popup's banner listener: holds the popup task, the banner and the activity that
 * BannerDialog's click handler reads back.
 */
public final class CapturedArgs implements BannerDialog.BannerListener {
    public final Object first;
    public final Object second;
    public final Object third;

    public CapturedArgs(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
