/*
 * Shows an exit prompt whose content views are bound by ButterKnife. The back key closes it, but
 * an outside tap does not.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;

import butterknife.ButterKnife;

/**
 * 退出提示对话框
 */
public class BackExitDialog extends Dialog {
    public Context context;

    public BackExitDialog(Context context) {
        super(context, 2131886311);
        this.context = context;
        setContentView(2131492947);
        ButterKnife.bind(this, getWindow().getDecorView());
        setCancelable(true);
        setCanceledOnTouchOutside(false);
    }

    /**
     * Back first cancels the dialog, then finishes the host. The context passed in must therefore
     * be an Activity, or the cast throws ClassCastException.
     */
    @Override
    public void onBackPressed() {
        super.onBackPressed();
        ((Activity) context).finish();
    }
}
