package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.normerex.cat_practice.R;

public class InfoDialog extends Dialog {

    public TextView contentView;
    public TextView leftButton;
    public TextView rightButton;
    public TextView titleView;

    public InfoDialog(Context context) {
        super(context, 2131886312);
        setContentView(2131492937);

        // These lookups must follow setContentView, because before a layout is set findViewById
        // finds nothing.
        titleView = findViewById(butterknife.R.id.title);
        contentView = findViewById(R.id.content);
        leftButton = findViewById(R.id.left_button);
        rightButton = findViewById(R.id.right_button);
    }
}
