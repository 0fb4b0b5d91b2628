/*
 * Click listener for ActionDialog. The type selects a switch branch, but the close branch (0) and
 * every other value both just dismiss the owner dialog, so the result is the same for any type.
 */
package app.dialog;

import android.view.View;

public final class CancelClickListener implements View.OnClickListener {
    public final int type;

    public final ActionDialog owner;

    public CancelClickListener(ActionDialog owner, int type) {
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
