/*
 * Shows a confirm dialog that stores a caller-chosen type. Its confirm button gets a dispatching
 * listener holding both this dialog and the caller's ConfirmCallback, while the cancel view gets a
 * listener built on the dialog alone. An outside tap does not close it.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.normerex.cat_practice.R;

import app.click.DispatchingClickListener;
import app.presenter.ViewClickListener;

/**
 * 带确认回调接口的确认对话框
 */
public class ConfirmCallbackDialog extends Dialog {
	public static final int defaultValue = 0;

	/**
	 * Kept as passed in; nothing in this class reads it.
	 */
	public int type;
	public TextView messageView;
	public TextView confirmButton;

	public ConfirmCallbackDialog(Context context, int type, ConfirmCallback callback) {
		super(context, 2131886312);
		setContentView(2131493092);

		this.type = type;
		TextView titleView = findViewById(R.id.titleView);
		messageView = findViewById(R.id.message);
		confirmButton = findViewById(R.id.confirm);

		setCanceledOnTouchOutside(false);

		findViewById(R.id.cancel2).setOnClickListener(new ViewClickListener(this));

		confirmButton.setOnClickListener(new DispatchingClickListener(this, callback));
	}

	/**
	 * Single method for the confirm action, passed to the confirm button's listener in the
	 * constructor.
	 */
	public interface ConfirmCallback {
		void onConfirm();
	}
}
