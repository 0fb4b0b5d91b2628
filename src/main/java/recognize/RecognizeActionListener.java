/*
 * Click listener for the recognition page's no-network view; its action depends on kind.
 */
package recognize;

import android.view.View;

import com.dorrirel.tfrecognize.BaseWebViewActivity;

/**
 * Buttons of the recognition page's no-network view: kind 0 back, kind 1 reload the page.
 */
public final class RecognizeActionListener implements View.OnClickListener {
    public final BaseWebViewActivity activity;
    public final int kind;

    public RecognizeActionListener(BaseWebViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void onClick(View v) {
        if (kind == 0) {
            activity.finish();
        } else if (activity.webView != null) {
            // The no-data view is hidden first so the reloading page can be seen.
            activity.noDataView.setVisibility(View.GONE);
            activity.webView.reload();
        }
    }
}
