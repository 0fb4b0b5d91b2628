package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.normerex.cat_practice.R;

public class MessageDialog extends Dialog {

    public TextView leftButton;
    public TextView rightButton;

    public MessageDialog(Context context) {
        super(context, 2131886312);
        setContentView(2131492943);

        // The title and content views are looked up but not kept, so callers can reach only the
        // two buttons.
        TextView titleView = findViewById(butterknife.R.id.title);
        TextView contentView = findViewById(R.id.content);
        leftButton = findViewById(R.id.left_button);
        rightButton = findViewById(R.id.right_button);
    }
}
