package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.R;

import app.click.DispatchingClickListener;
import app.presenter.ViewClickListener;

/**
 * 确认对话框
 */
public class ConfirmDialog2 extends Dialog {
	public static final int defaultValue = 0;

	public TextView confirmButton;

	public ConfirmDialog2(Context context) {
		super(context, 2131886312);
		setContentView(2131493076);

		TextView titleView = findViewById(R.id.title);
		TextView contentView = findViewById(com.normerex.cat_practice.R.id.content);
		confirmButton = findViewById(com.normerex.cat_practice.R.id.confirm2Button);

		// Outside touches never close this dialog. The back key still cancels it, since dialogs
		// are cancelable by default.
		setCanceledOnTouchOutside(false);

		findViewById(com.normerex.cat_practice.R.id.leftButton).setOnClickListener(new ViewClickListener(this));

		// Confirm clicks go to a DispatchingClickListener built with the dialog and the caller's
		// context.
		confirmButton.setOnClickListener(new DispatchingClickListener(this, context));
	}


}
