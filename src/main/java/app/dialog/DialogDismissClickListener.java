/*
 * Click listener for ContentDialog. Type 0 (close) and every other value (the sure button) both
 * just dismiss the owner, so the type does not change the result.
 */
package app.dialog;

import android.view.View;

public final class DialogDismissClickListener implements View.OnClickListener {
    public final int type;
    public final ContentDialog owner;

    public DialogDismissClickListener(ContentDialog owner, int type) {
        super();
        this.type = type;
        this.owner = owner;
    }

    @Override
    public final void onClick(View v) {
        switch (this.type) {
            case 0: {
                owner.dismiss();
                break;
            }

            default: {
                owner.dismiss();
                break;
            }
        }
    }
}
