/*
 * Checked-change listener whose behaviour is fixed by the constructor used. Each constructor sets
 * mode and stores its target as an Object, and onCheckedChanged casts the target back according to
 * mode.
 */
package app.report;

import android.widget.CompoundButton;

import com.normerex.cat_practice.module.user.SettingActivity;
import com.luck.picture.lib.PicturePreviewActivity;
import com.luck.picture.lib.PictureSelectorActivity;

public final class CheckedChangeListener implements CompoundButton.OnCheckedChangeListener{
    public final int mode;

    /**
     * Cast back in onCheckedChanged, so its runtime type must match mode; the constructors keep
     * the two in step.
     */
    public final Object target;
    public CheckedChangeListener(SettingActivity target) {
        this.mode = 0;
        this.target = target;
    }

    public CheckedChangeListener(PicturePreviewActivity target) {
        this.mode = 1;
        this.target = target;
    }

    public CheckedChangeListener(PictureSelectorActivity target) {
        this.mode = 2;
        this.target = target;
    }

    @Override
    public final void onCheckedChanged(CompoundButton compoundButton, boolean b) {
        switch (mode) {
            case 0:
                // The new switch state goes to the presenter, and the rank switch then stops being
                // clickable; nothing here makes it clickable again.
                SettingActivity settingActivity = (SettingActivity) this.target;
                settingActivity.dataPresenter.setUserRankEnabled(b);
                settingActivity.switchRank.setClickable(false);
                break;
        }
    }
}
