package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import com.normerex.cat_practice.R;

public class ActionDialog extends Dialog {


    public TextView titleView;
    public TextView confirmView;

    public ActionDialog(Context context) {
        super(context, 2131886312);
        setContentView(2131492945);
        // contentView holds the view with id title and title holds the one with id content.
        // Neither is kept.
        TextView contentView = findViewById(butterknife.R.id.title);
        TextView title = findViewById(R.id.content);
        titleView = findViewById(2131296392);
        confirmView = findViewById(2131296379);

        // Only the close icon or the confirm button dismisses the dialog; outside taps do not.
        setCanceledOnTouchOutside(false);
        findViewById(R.id.img_close).setOnClickListener(new CancelClickListener(this, 0));
        confirmView.setOnClickListener(new CancelClickListener(this, 1));
    }
}
