package util;

import android.content.Context;
import android.os.Handler;

import com.normerex.cat_practice.module.classroom.ClassRoomActivity;
import com.normerex.cat_practice.module.webview.ProxyProcessProvider;

import app.util2.AppUtils;

/**
 * The X5 core finished loading: the classroom process is restarted so it picks the new core up.
 */
public final class RestartProcessTask implements Runnable {
    public final ClassRoomActivity activity;
    public final Handler handler;
    public final int kind;

    public RestartProcessTask(ClassRoomActivity activity, Handler handler, int kind) {
        this.activity = activity;
        this.handler = handler;
        this.kind = kind;
    }

    @Override
    public void run() {
        final Context context = activity.getApplicationContext();
        int pid = AppUtils.getPidBySuffix(context, "classroom");
        if (pid > 0) {
            android.os.Process.killProcess(pid);
        }
        // The classroom process is started again once the old one is gone.
        handler.postDelayed(new Runnable() {
            @Override
            public void run() {
                ProxyProcessProvider.triggerInit(context);
            }
        }, 500L);
    }
}
