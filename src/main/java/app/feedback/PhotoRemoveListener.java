/*
 * Drops the photo at the given position from the photo adapter and the selected-media list, then
 * shows the add-photo button again.
 */
package app.feedback;

import android.view.View;

import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.module.feedback.FeedBackActivity;

import app.ui.callback.ViewHolderBinder;

public class PhotoRemoveListener implements ViewHolderBinder<String> {

    public final FeedBackActivity activity;

    public PhotoRemoveListener(FeedBackActivity activity) {
        this.activity = activity;
    }

    @Override
    public void bind(ViewHolder holder, String item, int position) {
        activity.photoAdapter.removeItem(position);
        // Both lists are indexed by the same position, so they must stay in the same order.
        activity.selectedMedia.remove(position);
        activity.addPhoto.setVisibility(View.VISIBLE);
    }
}
