package home;

import android.view.View;
import android.widget.ImageView;

import com.normerex.cat_practice.module.home.HomeActivity;
import com.normerex.cat_practice.module.practice.PracticeRoomFragment;

/**
 * Home data arrived while the practice room is a tab: while the host shows the homework hint,
 * today is recorded as the day the hint was seen.
 */
public class HomeRefresher {

    public static void refresh(PracticeRoomFragment fragment) {
        if (fragment.homeCallback != null) {
            ImageView workHint = ((HomeActivity) fragment.homeCallback).mIvWorkHint;
            if (workHint != null && workHint.getVisibility() == View.VISIBLE) {
                fragment.saveWorkHint();
            }
        }
    }
}
