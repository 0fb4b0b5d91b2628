package recognize;

import com.dorrirel.tfrecognize.BaseWebViewActivity;

/**
 * Recognition page tasks: kind 1 closes the loading dialog; kind 0 is the 10-second limit on the
 * loading state, after which the dialog closes even if the page is still loading.
 */
public final class RecognizeTask implements Runnable {
    public final BaseWebViewActivity activity;
    public final int kind;

    public RecognizeTask(BaseWebViewActivity activity, int kind) {
        this.activity = activity;
        this.kind = kind;
    }

    @Override
    public void run() {
        if (kind == 1) {
            if (activity.loadingDialog != null && activity.loadingDialog.isShowing()) {
                activity.loadingDialog.dismiss();
            }
        } else {
            activity.dismissLoadingDialog();
        }
    }
}
