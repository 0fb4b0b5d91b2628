package listener;

import android.widget.PopupWindow;

import com.normerex.cat_practice.widget.popup.AppEnvChangePopup;
import com.normerex.cat_practice.widget.popup.MusicListPopup;
import com.normerex.cat_practice.widget.popup.SharePopup;

/**
 * A popup was dismissed: the dimmed window behind it is brightened again.
 */
public final class DismissListener implements PopupWindow.OnDismissListener {
    public final PopupWindow popup;

    public DismissListener(AppEnvChangePopup popup) {
        this.popup = popup;
    }

    public DismissListener(MusicListPopup popup) {
        this.popup = popup;
    }

    public DismissListener(SharePopup popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        if (popup instanceof AppEnvChangePopup) {
            // The dimming ran first, so this run of the animation brightens.
            ((AppEnvChangePopup) popup).startAlphaAnimation();
        } else if (popup instanceof SharePopup) {
            ((SharePopup) popup).startAlphaAnimation();
        } else if (popup instanceof MusicListPopup) {
            ((MusicListPopup) popup).setWindowAlpha(1.0f);
        }
    }
}
