/*
 * Stateless listener, shared through the single instance field, that saves a switch's checked
 * state as the "is_use_local_model" boolean preference.
 */
package app.report;

import android.widget.CompoundButton;

import com.normerex.cat_practice.module.user.SettingActivity;

import app.util2.SpManager;

public final class LocalModelSwitchListener implements CompoundButton.OnCheckedChangeListener {
    public static final LocalModelSwitchListener instance = new LocalModelSwitchListener();

    @Override
    public final void onCheckedChanged(CompoundButton buttonView, boolean b) {
        int i = SettingActivity.ZERO;
        // Written on every toggle: true when checked, false when unchecked.
        SpManager.getInstance().putBoolean("is_use_local_model", b);
    }
}
