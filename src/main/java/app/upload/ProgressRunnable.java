/*
 * Carries one progress update so it can be posted to the main thread and delivered to the
 * reporter's view.
 */
package app.upload;

public final class ProgressRunnable implements Runnable {
    public final UploadProgressReporter owner;
    public final String key;
    public final double progress;

    public ProgressRunnable(UploadProgressReporter owner, String key, double progress) {
        this.owner = owner;
        this.key = key;
        this.progress = progress;
    }

    @Override
    public final void run() {
        // The view is not null-checked here; UploadProgressReporter creates this only when its
        // view exists.
        owner.view.onProgress(key, progress);
    }
}
