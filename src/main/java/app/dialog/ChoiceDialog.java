/*
 * Shows a choice dialog that tapping outside cannot close. The cancel button gets a listener built
 * on this dialog, and the student option gets a dispatching listener that also holds the
 * constructor's context.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;

import com.normerex.cat_practice.R;

import app.click.DispatchingClickListener;
import app.presenter.ViewClickListener;

/**
 * 选择对话框
 */
public class ChoiceDialog extends Dialog {
    public static final int defaultValue = 0;

    public ChoiceDialog(Context context) {
        super(context, 2131886312);
        setContentView(2131492959);
        setCanceledOnTouchOutside(false);

        findViewById(R.id.cancelButton).setOnClickListener(new ViewClickListener(this));

        findViewById(R.id.student).setOnClickListener(new DispatchingClickListener(this, context));
    }

}
