/*
 * Dialog where the user types a redeem code. ExchangeClickListener wires its close and submit
 * buttons, and the listener kept here is what ExchangeObserver reports to after a successful
 * exchange.
 */
package app.dialog;

import android.app.Dialog;
import android.content.Context;
import android.widget.EditText;
import android.widget.TextView;

import com.normerex.cat_practice.R;

public class ExchangeCodeDialog extends Dialog{

    public EditText codeInput;
    public TextView submitButton;
    public ExchangeCallback listener;

    public ExchangeCodeDialog(Context context, ExchangeCallback listener) {
        super(context, 2131886312);
        setContentView(2131492962);
        this.listener = listener;

        codeInput = findViewById(2131296506);
        submitButton = findViewById(R.id.tips4);

        setCanceledOnTouchOutside(false);
        findViewById(R.id.img_close).setOnClickListener(new ExchangeClickListener(this, 0));
        submitButton.setOnClickListener(new ExchangeClickListener(this, 1));
    }

    /**
     * Declares no methods; ExchangeObserver casts it to MineFragment.ExchangeListener to reach the
     * fragment.
     */
    public interface ExchangeCallback {
    }
}
