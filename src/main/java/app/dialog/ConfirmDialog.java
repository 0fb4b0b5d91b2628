/*
 * Dialog that only inflates its layout and exposes a title view and a content view for the caller
 * to fill; it sets up no click or dismiss handling of its own.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.normerex.cat_practice.R;

public class ConfirmDialog extends Dialog {

    public TextView titleView;
    public TextView contentView;

    public ConfirmDialog(@NonNull Context context) {
        super(context, 2131886312);
        setContentView(2131492954);

        titleView = findViewById(2131296415);
        contentView = findViewById(R.id.left_button);
    }
}
