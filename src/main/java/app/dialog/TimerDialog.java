/*
 * Shows a confirm dialog with a title, a message and a confirm button that an outside tap cannot
 * close. The cancel view gets a listener built on this dialog, and the confirm button gets a
 * dispatching listener that also holds the constructor's context. Its public fields are left for
 * callers to set.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.normerex.cat_practice.R;

import app.click.DispatchingClickListener;
import app.presenter.ViewClickListener;

/**
 * 确认对话框
 */
public class TimerDialog extends Dialog {
	public static final int defaultValue = 0;

	public boolean finished;
	public long startTime;
	public TextView titleView;
	public TextView messageView;
	/**
	 * Public so callers can set its text; its click handling is fixed in the constructor.
	 */
	public TextView confirmButton;
	/**
	 * Confirm opens the product page of productId when set.
	 */
	public boolean jumpToPurchase;
	public long productId;

	public TimerDialog(Context context) {
		super(context, 2131886312);
		setContentView(2131492949);

		titleView = findViewById(R.id.titleView);
		messageView = findViewById(R.id.message);
		confirmButton = findViewById(R.id.confirm);

		setCanceledOnTouchOutside(false);

		findViewById(R.id.cancel2).setOnClickListener(new ViewClickListener(this));

		confirmButton.setOnClickListener(new DispatchingClickListener(this, context));
	}


}
