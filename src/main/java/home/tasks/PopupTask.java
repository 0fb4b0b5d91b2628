/*
 * Shows the home banner popup from the shared RefreshState's HomeBean in a BannerDialog. It skips
 * to state.next() when the host fragment is missing or hidden, or when there is no popup data.
 */
package home.tasks;

import android.app.Activity;

import com.normerex.cat_practice.bean.BannerBean;
import com.normerex.cat_practice.bean.HomeBean;

import app.dialog.BannerDialog;
import app.home.HomeDataLoader;
import homepopup.RefreshState;
import hometask.HomeTask;
import app.common.CapturedArgs;

public class PopupTask implements HomeTask {
    public BannerDialog popupDialog;

    @Override
    public void show(Activity act, RefreshState state) {
        if (state.fragment == null || state.fragment.isHidden()) {
            state.next();
            return;
        }
        HomeBean item = state.homeBean;
        if (item == null) {
            state.next();
            return;
        }
        final BannerBean popup = item.getPopup();
        if (popup == null) {
            state.next();
            return;
        }
        // A dialog left open from an earlier run is dismissed first, so this task does not stack
        // two banner dialogs.
        if (popupDialog != null && popupDialog.isShowing()) {
            popupDialog.dismiss();
        }
        popupDialog = new BannerDialog(act, new CapturedArgs(this, popup, act));
        // Every dismissal, by any path, sends the close event through BannerDismissListener.
        popupDialog.setOnDismissListener(new BannerDismissListener(popup));
        try {
            popupDialog.show();
            popupDialog.bindBanner(popup);
            state.attachDialog(popupDialog);
            // A callback value of 1 marks this banner id as alerted through HomeDataLoader, and
            // only after the dialog was shown.
            if (popup.getCallback() == 1) {
                new HomeDataLoader().markBannerAlerted(popup.getId());
            }
        } catch (Exception e) {
            e.printStackTrace();
        }
    }
}
