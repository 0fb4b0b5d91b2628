/*
 * Click handler that always dismisses the feedback activity's exit dialog and, when built with
 * type 0, also finishes the activity.
 */
package app.feedback;

import android.view.View;

import com.normerex.cat_practice.module.feedback.FeedBackActivity;

public class DismissClickListener implements View.OnClickListener {

    // 0 also closes the screen, any other value only dismisses the dialog
    public final int type;
    public final FeedBackActivity activity;

    /**
     * The type is fixed here, so every click on one listener takes the same branch.
     */
    public DismissClickListener(FeedBackActivity activity, int type) {
        this.type = type;
        this.activity = activity;
    }

    @Override
    public void onClick(View view) {
        switch (type) {
            case 0:
                activity.exitDialog.dismiss();
                activity.finish();
                return;
            default:
                activity.exitDialog.dismiss();
                return;
        }
    }

}
