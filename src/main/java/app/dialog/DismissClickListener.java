/*
 * Click listener that only dismisses its FullScreenDialog; that dialog's close button uses it.
 */
package app.dialog;

import android.view.View;

public class DismissClickListener implements View.OnClickListener {
    public final FullScreenDialog owner;

    public DismissClickListener(FullScreenDialog owner) {
        this.owner = owner;
    }

    @Override public void onClick(View view) {
        owner.dismiss();
    }
}
