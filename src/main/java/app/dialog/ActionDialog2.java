/*
 * Builds a full-screen dialog with a transparent window background that tapping outside cannot
 * close. Its confirm and custom buttons are wired to listeners that receive this dialog. All setup
 * runs in the constructor, so the views are ready as soon as the object exists.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.graphics.Color;
import android.graphics.drawable.ColorDrawable;
import android.view.WindowManager;

import com.normerex.cat_practice.R;

import app.click.DispatchingClickListener;
import app.presenter.ViewClickListener;

/**
 * 全屏操作对话框
 */
public class ActionDialog2 extends Dialog {
	public static final int defaultValue = 0;

	public ActionDialog2(Context context) {
		super(context, 2131886312);
		getWindow().addFlags(WindowManager.LayoutParams.FLAG_FULLSCREEN);
		setContentView(2131492953);
		setCanceledOnTouchOutside(false);
		getWindow().setBackgroundDrawable(new ColorDrawable(Color.TRANSPARENT));
		// -1 is MATCH_PARENT for both width and height, so the window covers the whole screen.
		getWindow().setLayout(-1, -1);

		findViewById(R.id.confirmButton).setOnClickListener(new ViewClickListener(this));

		// The dispatching listener gets both the dialog and the context given to the constructor.
		findViewById(R.id.customButton).setOnClickListener(new DispatchingClickListener(this, context));
	}


}
