package listener;

import android.widget.PopupWindow;

import com.normerex.cat_practice.widget.popup.AppEnvChangePopup;
import com.normerex.cat_practice.widget.popup.MusicListPopup;
import com.normerex.cat_practice.widget.popup.SharePopup;

/**
 * Dismiss listener of the popups that dim the window behind them: on dismiss the window is
 * brought back to full brightness (the animated popups run their alpha animation back, the list
 * popup sets it in one step).
 */
public final class DismissListener implements PopupWindow.OnDismissListener {
    public final PopupWindow popup;

    public DismissListener(PopupWindow popup) {
        this.popup = popup;
    }

    @Override
    public void onDismiss() {
        if (popup instanceof AppEnvChangePopup) {
            ((AppEnvChangePopup) popup).startAlphaAnimation();
        } else if (popup instanceof SharePopup) {
            ((SharePopup) popup).startAlphaAnimation();
        } else if (popup instanceof MusicListPopup) {
            ((MusicListPopup) popup).setWindowAlpha(1.0f);
        }
    }
}
