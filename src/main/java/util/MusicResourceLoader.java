/*
 * Turns a score's list of SVG page URLs into rendered image files, one page at a time in list
 * order, under svg/<score id> in the app cache directory. For each page, a non-empty rendered file
 * is reused; otherwise a non-empty downloaded SVG is rendered; otherwise the page is downloaded,
 * saved and then rendered, all through MyCodeView. The work runs on io threads and results arrive
 * on the main thread. The second load adapts this to MusicActivity's callbacks.
 */
package util;

import android.app.Activity;

import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.module.music.MusicActivity;
import com.normerex.cat_practice.utils.AppUtils;

import java.io.File;
import java.util.List;

import app.music.detail.MusicActivityListener;
import app.util2.ImageLoader2;
import app.util2.MyCodeView;
import io.reactivex.Observable;
import io.reactivex.ObservableSource;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.functions.Consumer;
import io.reactivex.functions.Function;
import io.reactivex.schedulers.Schedulers;

/**
 * 曲谱的 SVG 页：逐页下载并渲染成图片文件（已渲染的直接用缓存），按页序交给页面显示。
 * 曲谱没有 SVG 页时返回 null，由调用方改用网页预览。
 */
public class MusicResourceLoader {

    public interface SuccessCallback {
        void onLoaded(int musicId);
    }

    public interface LoadFailCallback {
        void onFailed();
    }

    /**
     * onFile gets each rendered page in order; onFail gets the first error, after which no more
     * pages come.
     */
    public static Disposable load(final Activity activity, MusicBean music, Consumer onFile, Consumer onFail) {
        // A null score or an empty page list returns null without calling either consumer, so
        // callers must check for null before disposing.
        List<String> pages = music == null ? null : music.getSvgList();
        if (pages == null || pages.isEmpty()) {
            return null;
        }
        // One ImageLoader2 is shared by the save and render steps of every page in this load.
        final ImageLoader2 owner = new ImageLoader2();
        final File dir = new File(activity.getCacheDir(), "svg" + File.separator + music.getId());
        // concatMap waits for each page to finish before starting the next, which keeps pages in
        // list order and downloads them one at a time.
        return Observable.fromIterable(pages)
                .concatMap(new Function<String, ObservableSource<File>>() {
                    @Override
                    public ObservableSource<File> apply(String url) {
                        // "_s" marks the downloaded page; MyCodeView renders it next to it as "_d".
                        File svg = new File(dir, AppUtils.md5(url) + "_s.svg");
                        File rendered = new File(dir, svg.getName().replace("_s", "_d"));
                        // File.length returns 0 for a missing file, so absent and empty files both
                        // count as not yet rendered.
                        if (rendered.length() > 0) {
                            return Observable.just(rendered);
                        }
                        // An SVG already saved skips the download; in both cases the file is then
                        // passed on to be rendered.
                        Observable<File> saved = svg.length() > 0 ? Observable.just(svg)
                                : RetrofitClient.getApiService().getSvgImage(url).map(new MyCodeView(owner, svg.getPath()));
                        return saved.concatMap(new MyCodeView(owner, activity));
                    }
                })
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(onFile, onFail);
    }

    /**
     * For MusicActivity: the pages go into its score list, success reports the score's id and a
     * failure lets it fall back to the web preview.
     */
    public static Disposable load(Activity activity, final MusicBean music, final SuccessCallback success,
                                  final LoadFailCallback fail) {
        // The activity must be a MusicActivity, or this cast throws.
        final MusicActivityListener showPage = new MusicActivityListener((MusicActivity) activity, 1);
        return load(activity, music, new Consumer<File>() {
            @Override
            public void accept(File file) {
                showPage.accept(file);
                // Called once for each page, not once for the whole score, with the id narrowed to
                // int.
                success.onLoaded((int) music.getId());
            }
        }, new Consumer<Throwable>() {
            @Override
            public void accept(Throwable throwable) {
                // The error itself is dropped; the callback only learns that loading stopped.
                fail.onFailed();
            }
        });
    }
}
