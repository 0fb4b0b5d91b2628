/*
 * Click handler for PerfectInfoActivity's birthday picker, selected by type: type 0 calls
 * confirm() and then falls through to dismiss(), while any other type only dismisses the picker.
 */
package app.report;

import android.view.View;

import com.normerex.cat_practice.module.user.PerfectInfoActivity;

public final class PerfectInfoClickListener implements View.OnClickListener {

  public final int type;
  public final PerfectInfoActivity activity;

  @Override
  public final void onClick(final View view) {
    switch(this.type) {
      case 0: this.activity.birthdayPicker.confirm();
      default: this.activity.birthdayPicker.dismiss(); return;
    }
  }

  public PerfectInfoClickListener(final PerfectInfoActivity obj, final int type) {
    this.type = type;
    this.activity = obj;
  }

}
