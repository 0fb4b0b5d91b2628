/*
 * Full-screen popup for a music score someone has shared. The caller sets popupBean and fills the
 * title and cover views, and MusicShareClickListener reads the bean when the close or action
 * button is clicked.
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
import com.normerex.cat_practice.bean.MusicSharePopupBean;

public class MusicSharePopupDialog extends Dialog {

    public TextView titleView;
    public ImageView coverView;
    public TextView actionView;
    public final Context context;
    /**
     * May be null; in that case the click listener skips analytics and only dismisses.
     */
    public MusicSharePopupBean popupBean;

    public MusicSharePopupDialog(@NonNull Context context) {
        super(context, 2131886814);
        this.context = context;
    }

    /**
     * Views are found here rather than in the constructor, so titleView, coverView and actionView
     * are null until the dialog is first shown.
     */
    @Override public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(2131493030);

        DisplayMetrics metrics = new DisplayMetrics();
        // Needs an Activity context to reach the window manager; the window is then sized to the
        // display's full pixel width and height.
        WindowManager wm = ((Activity) context).getWindowManager();
        wm.getDefaultDisplay().getMetrics(metrics);
        WindowManager.LayoutParams params = getWindow().getAttributes();
        params.width = metrics.widthPixels;
        params.height = metrics.heightPixels;
        getWindow().setAttributes(params);
        setCancelable(true);

        titleView = findViewById(R.id.txt_title);
        actionView = findViewById(R.id.text_action);
        coverView = findViewById(R.id.img_cover);
        ImageView closeView = findViewById(2131296450);

        closeView.setOnClickListener(new MusicShareClickListener(this, 0));
        actionView.setOnClickListener(new MusicShareClickListener(this, 1));
    }
}
