/*
 * Records an analytics click event when a home banner dialog closes, tagging it with fixed title
 * and element-content values plus the banner's URL and name.
 */
package home.tasks;

import android.content.DialogInterface;

import com.normerex.cat_practice.bean.BannerBean;

import app.util2.AnalyticsUtils;

public final class BannerDismissListener implements DialogInterface.OnDismissListener {
    public final BannerBean banner;

    public BannerDismissListener(BannerBean banner) {
        this.banner = banner;
    }

    @Override
    public final void onDismiss(DialogInterface dialog) {
        BannerBean banner = this.banner;
        // URL and name are read from the bean at dismiss time, not when the listener was built.
        AnalyticsUtils.trackEvent("$AppClick", new String[]{"$title", "竖版首页"}, new String[]{"$element_content", "关闭弹窗"}, new String[]{"$url", banner.getBannerUrl()}, new String[]{"banner_name", banner.getName()});
    }
}
