/*
 * Collects uploaded keys into a list of results and reports them once every expected key has
 * arrived.
 */
package app.upload;

import com.normerex.cat_practice.module.webview.WebViewActivity;

import java.util.List;

import io.reactivex.functions.Consumer;

// 上传回调处理
public final class UrlCollector implements Consumer {
    public final ImageUploadPresenter presenter;
    /**
     * Shared with the caller; it must start empty for the count check to match the batch.
     */
    public final List urls;
    public final List keys;
    public final UploadCallback callback;

    public UrlCollector(ImageUploadPresenter presenter, List urls, List keys, UploadCallback callback) {
        this.presenter = presenter;
        this.urls = urls;
        this.keys = keys;
        this.callback = callback;
    }

    @Override
    public final void accept(Object value) {
        String key = (String) value;
        // A WebViewActivity view gets a full URL, a fixed prefix joined to the key; other views
        // get the bare key. Entries are kept in arrival order, not key order.
        urls.add(presenter.view instanceof WebViewActivity ? "https://static.uploads.example/" + key : key);
        // With three keys, only the third arrival calls onSuccess; more arrivals after that pass
        // the count and do not call it again.
        if (urls.size() == keys.size()) {
            callback.onSuccess(urls);
        }
    }
}
