package homepopup;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;

import com.normerex.cat_practice.bean.HomeBean;
import com.normerex.cat_practice.module.home.HomeFragment;

import java.util.List;

import hometask.HomeTask;

/**
 * 首页弹窗队列的执行者：依次运行 dialogs 中的 HomeTask，一个弹窗关闭后才进行下一个。
 * 第一轮跑完后进入 repeatMode，之后的刷新只重复弹窗类任务（HomeDataLoader 切换列表）。
 */
public class RefreshState {
    public final Activity activity;
    public HomeFragment fragment;
    public HomeBean homeBean;
    public boolean running;
    public Dialog currentDialog;
    public int index = -1;
    public boolean repeatMode;
    public List dialogs;

    public RefreshState(Activity activity) {
        this.activity = activity;
    }

    public void start() {
        index = -1;
        next();
    }

    /**
     * Runs the next task, or ends the round when none is left.
     */
    public void next() {
        currentDialog = null;
        index++;
        if (dialogs == null || index >= dialogs.size()) {
            running = false;
            repeatMode = true;
            return;
        }
        running = true;
        ((HomeTask) dialogs.get(index)).show(activity, this);
    }

    /**
     * The queue goes on when this dialog is dismissed (its window leaves the screen), so the
     * task's own dismiss listener stays in place.
     */
    public void attachDialog(final Dialog dialog) {
        currentDialog = dialog;
        if (!dialog.isShowing() || dialog.getWindow() == null) {
            next();
            return;
        }
        dialog.getWindow().getDecorView().addOnAttachStateChangeListener(new View.OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View v) {
            }

            @Override
            public void onViewDetachedFromWindow(View v) {
                v.removeOnAttachStateChangeListener(this);
                if (currentDialog == dialog) {
                    next();
                }
            }
        });
    }
}
