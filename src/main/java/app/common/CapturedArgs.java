package app.common;

import app.dialog.BannerDialog;

/**
 * The home popup's click target handed to BannerDialog: the popup task, its banner and the
 * activity, read back when the banner is tapped.
 */
public class CapturedArgs implements BannerDialog.BannerListener {
    public final Object first;
    public final Object second;
    public final Object third;

    public CapturedArgs(Object first, Object second, Object third) {
        this.first = first;
        this.second = second;
        this.third = third;
    }
}
