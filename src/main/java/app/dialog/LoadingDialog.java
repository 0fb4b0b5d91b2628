/*
 * Shows a loading message that the back key can cancel but an outside tap cannot. The message view
 * is looked up during construction.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.normerex.cat_practice.R;

/**
 * 加载提示
 */
public class LoadingDialog extends Dialog {

	public LoadingDialog(Context context) {
		super(context, 2131886312);
		setContentView(2131492948);
		setCancelable(true);
		setCanceledOnTouchOutside(false);
		TextView messageView = findViewById(R.id.loading_msg);

	}


}
