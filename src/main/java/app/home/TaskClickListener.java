/*
 * Handles a click on a task row by logging an analytics click with the label's current text and an
 * element type, then opening the tasks URL. Type 0 logs the element as a today task and every
 * other type as a novice task. All types open the same destination.
 */
package app.home;

import android.view.View;
import android.widget.TextView;

import com.normerex.cat_practice.module.home.HomeAdapter;

import app.util2.AnalyticsUtils;
import app.util2.UrlRouter;

/**
 * 任务列表点击事件监听器
 */
public final class TaskClickListener implements View.OnClickListener {

    public final int type;
    public final HomeAdapter adapter;
    public final TextView label;

    public TaskClickListener(HomeAdapter adapter, TextView label, int type) {
        this.type = type;
        this.adapter = adapter;
        this.label = label;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                // today task click
                AnalyticsUtils.trackAppClick("竖版首页", label.getText().toString(),
                        new Object[][]{{"element_type", "今日任务"}});
                UrlRouter.openUrl(adapter.context, UrlRouter.tasksUrl);
                break;

            default:
                // novice task click
                AnalyticsUtils.trackAppClick("竖版首页", label.getText().toString(),
                        new Object[][]{{"element_type", "新手任务"}});
                UrlRouter.openUrl(adapter.context, UrlRouter.tasksUrl);
                break;
        }
    }

}
