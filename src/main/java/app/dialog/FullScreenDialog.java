/*
 * Dialog that shows a fixed image over the whole screen and closes from its close button or the
 * back key.
 */
package app.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.os.Bundle;
import android.util.DisplayMetrics;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.normerex.cat_practice.R;

public class FullScreenDialog extends Dialog {

    public Context context;
    public TextView closeButton;

    public FullScreenDialog(@NonNull Context context) {
        super(context, 2131886814);
        this.context = context;
    }

    /**
     * Layout and sizing happen in onCreate, which runs when the dialog is first shown, so
     * closeButton is null before then.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493011);

        DisplayMetrics metrics = new DisplayMetrics();
        // The context must be an Activity, because it is cast to one to read the default display's
        // size.
        WindowManager wm = ((Activity) context).getWindowManager();
        wm.getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        // Width and height take the display's pixel size, for example 1080 by 2340, so the window
        // covers the screen.
        params.width = metrics.widthPixels;
        params.height = metrics.heightPixels;
        getWindow().setAttributes(params);
        // The back key can cancel the dialog.
        setCancelable(true);

        closeButton = findViewById(R.id.dialog_full_screen_close);
        ImageView contentView = findViewById(R.id.dialog_full_screen_content);

        contentView.setImageResource(2131623982);

        closeButton.setOnClickListener(new DismissClickListener(this));
    }
}
