package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import butterknife.R;

/**
 * 消息对话框
 */
public class MessageDialog2 extends Dialog {
	public TextView titleView;
	public TextView contentView;
	public TextView confirmButton;
	public TextView cancelButton;

	public MessageDialog2(Context context) {
		super(context, 2131886312);
		setContentView(2131492951);
		titleView = findViewById(R.id.title);
		contentView = findViewById(com.normerex.cat_practice.R.id.content);
		// confirmButton is the left button and cancelButton the right. No listeners are attached
		// here, so callers must set them.
		confirmButton = findViewById(com.normerex.cat_practice.R.id.leftButton);
		cancelButton = findViewById(com.normerex.cat_practice.R.id.rightButton);
	}

	@Override
	public void onBackPressed() {
		// 屏蔽返回键
	}
}
