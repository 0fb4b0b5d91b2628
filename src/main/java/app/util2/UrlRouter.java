/*
 * Turns URL strings from banners and other callers into navigation. routeUrl matches the URL's
 * host plus path against known in-app routes and starts the matching activity, fetches music info
 * for the practicing page, or opens http links in WebViewActivity. openBanner,
 * openBannerWithParams and openUrl check context and URL, then delegate to routeUrl with a page
 * type. Non-http URLs that match no route produce an upgrade toast, and the musicLibrary route
 * writes flags into app.util2.AppUtils and FeatureFlags before opening the practice room.
 */
package app.util2;

import android.content.Context;
import android.content.Intent;
import android.net.Uri;
import android.text.TextUtils;

import com.normerex.cat_practice.bean.BannerBean;
import com.normerex.cat_practice.bean.EventBean;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.module.book.BookActivity;
import com.normerex.cat_practice.module.centralc.PianoCalibrationActivity;
import com.normerex.cat_practice.module.home.HomeActivity;
import com.normerex.cat_practice.module.music.MusicActivity;
import com.normerex.cat_practice.module.search.SearchActivity;
import com.normerex.cat_practice.module.user.MyCourseWeeklyActivity;
import com.normerex.cat_practice.module.webview.WebViewActivity;
import com.normerex.cat_practice.module.webview.WebViewRoute;
import com.normerex.cat_practice.utils.AppUtils;

import io.reactivex.schedulers.Schedulers;
import io.reactivex.subjects.Subject;
import io.reactivex.android.schedulers.AndroidSchedulers;
import bus.RxBus;
import toast.ToastUtils;

import java.util.HashMap;

public class UrlRouter {
    public static final String tasksUrl = WebViewRoute.TASKS.url;
    public static final String mallUrl = WebViewRoute.MALL.url;
    public static final String examListUrl = WebViewRoute.EXAM_LIST.url;
    /**
     * The same page with ?tab=1; routeUrl compares incoming URLs against it to decide whether to
     * post the exam-list event.
     */
    public static final String examListTabUrl = WebViewRoute.EXAM_LIST.url + "?tab=1";
    public static final String detailUrl = WebViewRoute.DETAIL.url;

    static {
        String listUrl = WebViewRoute.LIST.url;
    }

    public static void openPracticeRoom(Context context) {
        // Index 1 selects the HomeActivity fragment used as the practice room.
        context.startActivity(new Intent(context, HomeActivity.class).putExtra("select_fragment_index", 1));
    }

    public static void openBanner(Context context, BannerBean bannerBean) {
        // Passes a single empty String[] as the parameter list.
        openBannerWithParams(context, bannerBean, new String[][]{new String[0]});
    }

    public static void openBannerWithParams(Context context, BannerBean bannerBean, String[]... strArr) {
        if (AppUtils.isContextValid(context)) {
            // Null banners or banners without a URL are ignored; the banner's page type is
            // forwarded as routeUrl's type.
            if (bannerBean == null || TextUtils.isEmpty(bannerBean.getBannerUrl())) {
                return;
            }
            routeUrl(context, bannerBean.getBannerUrl(), bannerBean.getPageType(), strArr);
        }
    }

    public static void openUrl(Context context, String url) {
        if (AppUtils.isContextValid(context) && !TextUtils.isEmpty(url)) {
            // Type 0 is used for plain URLs, so openPage receives false for its type-4 flag.
            routeUrl(context, url, 0, new String[][]{new String[0]});
        }
    }

    /**
     * Unlike the entry points above, this method does not check the context, so a direct caller
     * must pass a usable one.
     */
    public static void routeUrl(Context context, String url, int type, String[]... params) {
        if (TextUtils.isEmpty(url)) {
            return;
        }
        Uri uri = Uri.parse(url);
        // Checked before host matching: Uri.parse("practiceRoom") has no host, so host plus path
        // would be "nullpracticeRoom" and the URL would fall through to the upgrade toast.
        if (url.equals("practiceRoom")) {
            openPracticeRoom(context);
            return;
        }

        String domainAndPath = uri.getHost() + uri.getPath();
        switch (domainAndPath) {
            case "search/searchPage":
                context.startActivity(new Intent(context, SearchActivity.class));
                return;
            case "textbook/bookDetails":
                // A missing bookId makes parseLong(null) throw; the catch leaves bookId at 0 and
                // the activity still opens.
                long bookId = 0;
                try{
                    bookId = Long.parseLong(uri.getQueryParameter("bookId"));
                } catch (Exception e) {
                    e.printStackTrace();
                }
                context.startActivity(
                        new Intent(context, MusicActivity.class)
                                .putExtra("param_type", 104)
                                .putExtra("param_book_id", bookId )
                );
                return;
            case "home/musicLibrary":
                // The flags are set before openPracticeRoom; voiceTaskId is stored only when
                // present, otherwise the earlier processNameCache value stays.
                app.util2.AppUtils.initialized = true;
                FeatureFlags.enabled = true;
                if (uri.getQueryParameter("voiceTaskId") != null) {
                    app.util2.AppUtils.processNameCache = uri.getQueryParameter("voiceTaskId");
                }
                openPracticeRoom(context);
                return;
            case "home/goToPractice":
                openPracticeRoom(context);
                return;
            case "home/kingkong":
                // Like bookDetails, a missing or non-numeric id falls back to 0.
                String id = uri.getQueryParameter("id");
                String title = uri.getQueryParameter("title");
                long kingkongId = 0;
                try {
                    kingkongId = Long.parseLong(id);
                } catch (Exception e) {
                    e.printStackTrace();
                }
                // title is null when the query lacks it.
                context.startActivity(new Intent(context, BookActivity.class)
                        .putExtra("params_id", kingkongId)
                        .putExtra("params_type", 107)
                        .putExtra("params_title", title));
                return;
            case "home/weekReport":
                context.startActivity(new Intent(context, MyCourseWeeklyActivity.class));
                return;
            case "practicing/pianoCalibration":
                context.startActivity(new Intent(context, PianoCalibrationActivity.class)
                        .putExtra("classroom", "setting"));
                return;
            case "practicing/practicingPage":
                String musicId = uri.getQueryParameter("musicId");
                // No activity starts here directly: the request runs on the io scheduler, its
                // result goes to MusicResultObserver on the main thread, and errors thrown while
                // building the chain are printed and dropped.
                LogWriter callback = new LogWriter(context, 0);
                HashMap<String, Object> map = new HashMap<>();
                map.put("musicId", musicId);
                try {
                    RetrofitClient.getApiService().getMusicInfo(map).subscribeOn(Schedulers.io()).observeOn(AndroidSchedulers.mainThread()).subscribe(new MusicResultObserver(callback));
                } catch (Exception e2) {
                    e2.printStackTrace();
                }
                return;
            case "home/appIndex":
                context.startActivity(new Intent(context, HomeActivity.class));
                return;
            default:
                break;
        }
        // Only unmatched URLs get here; anything without an http prefix (https passes) is treated
        // as a route this build does not know.
        if (!url.startsWith("http")) {
            ToastUtils.show("当前版本过低，请升级后访问", 0);
            return;
        }

        // contains tests whether url is a substring of the tab URL, so both examListUrl and the
        // full ?tab=1 URL post the joinExamList event before the page opens.
        if (examListTabUrl.contains(url)) {
            RxBus bus = RxBus.getInstance();
            EventBean bean = new EventBean(EventBean.EVENT_JOIN_EXAM_LIST, "joinExamList");
            ((Subject) bus.subject).onNext(bean);
        }
        // Page type 4 sets openPage's boolean flag; the type and parameters are passed through
        // unchanged.
        WebViewActivity.openPage(context, url, type == 4, type, null, params);
    }
}
