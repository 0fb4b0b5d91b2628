package androidx.appcompat.widget;

import android.app.Activity;
import android.content.Context;

import com.normerex.cat_practice.module.webview.ProxyProcessProvider;

import app.util2.AppUtils;

/**
 * Compiler-made background task of the home page's idle pass: the classroom process is started
 * ahead of time, as ClassRoomActivity does, so that the first classroom opens faster.
 */
public final class ActivityRunnable implements Runnable {
    public final Activity activity;

    public ActivityRunnable(Activity activity) {
        this.activity = activity;
    }

    @Override
    public final void run() {
        Context context = activity.getApplicationContext();
        if (!AppUtils.isClassroomProcessRunning(context)) {
            ProxyProcessProvider.triggerInit(context);
        }
    }
}
