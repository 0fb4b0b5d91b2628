/*
 * Routes a click on a home adapter row by its type. Type 0 opens the bean's ram jump URL, 1 the
 * week report, 2 the practice room, 3 starts the little pianist activity, 4 opens the tasks URL,
 * and any other type opens the mall URL.
 */
package app.home;

import android.content.Intent;
import android.view.View;

import com.normerex.cat_practice.module.home.HomeAdapter;
import com.normerex.cat_practice.module.home.LittlePianistActivity;

import app.util2.AnalyticsUtils;
import app.util2.AppUtils;
import app.util2.UrlRouter;

/**
 * 主页行为列适配器
 */
public final class HomeAdapterClickListener implements View.OnClickListener {

    public final int type;
    public final HomeAdapter adapter;

    public HomeAdapterClickListener(HomeAdapter adapter, int type) {
        this.type = type;
        this.adapter = adapter;
    }

    @Override
    public final void onClick(View v) {
        switch (type) {
            case 0:
                UrlRouter.openUrl(adapter.context, adapter.homeBean.getRam().getJumpUrl());
                break;

            case 1:
                // action type: 练琴报告
                AnalyticsUtils.trackAppClick("竖版首页", "练琴报告");
                // The report click is tracked before the login check, so the analytics event is
                // recorded even when the check fails and nothing opens.
                if (AppUtils.checkLoginWithPage(adapter.context, "练琴报告")) {
                    UrlRouter.openUrl(adapter.context, "dmapp://home/weekReport");
                }
                break;

            case 2:
                UrlRouter.openUrl(adapter.context, "practiceRoom");
                break;

            case 3:
                // action type: 小钢琴家
                adapter.context.startActivity(new Intent(adapter.context, LittlePianistActivity.class));
                break;

            case 4:
                UrlRouter.openUrl(adapter.context, UrlRouter.tasksUrl);
                break;

            default:
                UrlRouter.openUrl(adapter.context, UrlRouter.mallUrl);
                break;
        }
    }

}
