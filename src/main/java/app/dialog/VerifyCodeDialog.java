/*
 * Verification-code dialog whose send button follows a 60-second countdown. While the countdown
 * runs, the button is disabled and shows the seconds left; when it ends, the button is enabled
 * again with the resend text.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.os.CountDownTimer;
import android.widget.EditText;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.core.content.ContextCompat;

import com.normerex.cat_practice.R;

public class VerifyCodeDialog extends Dialog {

    public TextView titleView;
    public TextView phoneView;
    public Context context;
    /**
     * Ticks every second for 60 seconds; with 42,500 ms left it shows "42s" because of integer
     * division. Nothing here starts it, and it reads sendButton and context on each tick, so it
     * must be started only after the constructor has set them.
     */
    public CountDownTimer countDown = new CountDownTimer(60 * 1000, 1000) {
        @Override public void onTick(long millisUntilFinished) {
            sendButton.setEnabled(false);
            sendButton.setText(millisUntilFinished / 1000 + "s");
            sendButton.setTextColor(ContextCompat.getColor(context, 2131099932));
        }

        @Override public void onFinish() {
            sendButton.setEnabled(true);
            sendButton.setText("重新发送");
            sendButton.setTextColor(ContextCompat.getColor(context, 2131099930));
        }
    };
    public TextView sendButton;
    public EditText codeInput;

    public VerifyCodeDialog(@NonNull Context context) {
        super(context, 2131886312);
        setContentView(2131492955);
        titleView = findViewById(2131296415);
        phoneView = findViewById(R.id.left_button);
        sendButton = findViewById(R.id.text_send);
        codeInput = findViewById(R.id.edit_code);
        this.context = context;
    }
}
