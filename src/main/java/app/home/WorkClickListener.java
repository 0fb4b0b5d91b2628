/*
 * Handles a homework click by logging an analytics click with the label text. Then, only if the
 * login check for the homework page passes, it routes to an exam list URL.
 */
package app.home;

import android.view.View;
import android.widget.TextView;

import com.normerex.cat_practice.module.home.HomeAdapter;

import app.util2.AnalyticsUtils;
import app.util2.AppUtils;
import app.util2.UrlRouter;

/**
 * 作业
 */
public final class WorkClickListener implements View.OnClickListener {

    public final HomeAdapter adapter;
    public final TextView label;
    public final int index;
    public final boolean fromGuide;

    public WorkClickListener(HomeAdapter adapter, TextView label, int index, boolean fromGuide) {
        this.adapter = adapter;
        this.label = label;
        this.index = index;
        this.fromGuide = fromGuide;
    }

    @Override
    public final void onClick(View v) {
        AnalyticsUtils.trackAppClick("竖版首页", label.getText().toString(),
                new Object[][]{{"element_type", "作业"}});
        if (AppUtils.checkLoginWithPage(adapter.context, "做作业")) {
            String url = UrlRouter.examListTabUrl;

            // The tab URL is the default, and only a nonzero index outside the guide switches to
            // the plain exam list. For example, index 0, or index 2 from the guide, gives the tab
            // URL, while index 2 otherwise gives examListUrl.
            if (index != 0 && !fromGuide) {
                url = UrlRouter.examListUrl;
            }

            UrlRouter.routeUrl(adapter.context, url, 4, new String[][]{ new String[]{} });
        }
    }

}
