package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.ImageView;
import android.widget.TextView;

import com.normerex.cat_practice.R;

public class ContentDialog extends Dialog {

    public final TextView contentView;
    public ContentDialog(Context context) {
        super(context, 2131886312);
        setContentView(2131492944);

        contentView = findViewById(R.id.content);
        TextView sureView = findViewById(R.id.text_sure);
        ImageView closeView = findViewById(R.id.img_close);

        // Outside taps do nothing. The close icon and the sure button both dismiss the dialog.
        setCanceledOnTouchOutside(false);
        closeView.setOnClickListener(new DialogDismissClickListener(this, 0));
        sureView.setOnClickListener(new DialogDismissClickListener(this, 1));
    }
}
