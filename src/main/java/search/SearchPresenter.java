/*
 * Drives the search screen's network calls: hot keywords, paged history and book-or-music search.
 * Every request runs on the io scheduler and delivers on the main thread. Results go to the `view`
 * field, which each callback reads only when the result arrives. Only one search stays live at a
 * time, because `searchObserver` holds the latest subscription and a new search disposes the old
 * one first.
 */
package search;

import android.text.TextUtils;

import com.normerex.cat_practice.bean.BookBean;
import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.bean.SearchRecordBean;
import com.normerex.cat_practice.bean.SearchResp;
import com.normerex.cat_practice.bean.UserBean;
import com.normerex.cat_practice.http.ApiDisposableObserver;
import com.normerex.cat_practice.http.BaseResponse;
import com.normerex.cat_practice.http.RetrofitClient;
import com.normerex.cat_practice.module.search.SearchActivity;
import com.normerex.cat_practice.utils.AppUtils;

import app.util2.SpManager;

import java.util.HashMap;
import java.util.List;
import io.reactivex.schedulers.Schedulers;
import io.reactivex.android.schedulers.AndroidSchedulers;

public class SearchPresenter {

    /**
     * Nullable; callbacks check it at delivery, so setting it to null stops results from reaching
     * a screen.
     */
    public SearchResultView view;

    /**
     * The most recent search subscription, kept so a later `search` call can cancel it.
     */
    public ApiDisposableObserver<BaseResponse<SearchResp>> searchObserver;

    public SearchPresenter(SearchResultView view) {
        this.view = view;
    }

    /**
     * 获取热门搜索
     */
    public void loadHotSearch() {
        // The request is subscribed on the io scheduler and its result observed on the main thread.
        RetrofitClient.getApiService().hotSearchs().subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new ApiDisposableObserver<BaseResponse<List<String>>>() {
                    @Override
                    public void onResult(BaseResponse<List<String>> result) {
                        SearchResultView view = SearchPresenter.this.view;
                        if (view != null) {
                            view.showHotSearch(result.getResult());
                        }
                    }
                });
    }

    /**
     * 获取历史搜索（仅在已登录时）
     */
    public void loadHistory(int pageNo) {
        // History is fetched only when a stored token exists; with no token, nothing is requested
        // and the view is not called.
        String token = SpManager.getInstance().getString("token", "");
        if (!TextUtils.isEmpty(token)) {
            HashMap<String, Object> map = new HashMap<>();
            map.put("pageNo", pageNo);
            // Pages hold 20 records, and `pageNo` is passed through unchanged.
            map.put("pageSize", 20);
            RetrofitClient.getApiService().searchKeyHistory(map).subscribeOn(Schedulers.io())
                    .observeOn(AndroidSchedulers.mainThread())
                    .subscribe(new ApiDisposableObserver<BaseResponse<List<SearchRecordBean>>>() {
                        @Override
                        public void onResult(BaseResponse<List<SearchRecordBean>> result) {
                            SearchResultView view = SearchPresenter.this.view;
                            if (view != null) {
                                view.showHistory(result.getResult());
                            }
                        }
                    });
        }

    }

    public void search(String keyword, int sourceType, int pageNo) {
        HashMap<String, Object> map = new HashMap<>();
        map.put("pageNo", pageNo);
        map.put("pageSize", 20);
        map.put("keyword", keyword);
        map.put("sourceType", sourceType);
        UserBean user = AppUtils.getUser();
        // A missing user is sent as member level 0.
        map.put("memberLevel", user != null ? user.getMemberLevel() : 0);
        // Disposing the previous observer drops a slower earlier response, so rapid searches
        // cannot overwrite newer results. Any exception from disposal is only printed.
        if (searchObserver != null) {
            try {
                if (!searchObserver.isDisposed()) {
                    searchObserver.dispose();
                }
            } catch (Exception e) {
                e.printStackTrace();
            }
        }
        // A fresh observer is created per search because a disposed observer cannot be reused.
        searchObserver = new ApiDisposableObserver<BaseResponse<SearchResp>>() {
            @Override
            public void onResult(BaseResponse<SearchResp> result) {
                SearchResultView view = SearchPresenter.this.view;
                if (view != null) {
                    // The activity's search type is replaced by the type the server answered with,
                    // so later `startSearch(a.searchType, …)` calls follow the result.
                    if (view instanceof SearchActivity) {
                        ((SearchActivity) view).searchType = result.getResult().getSourceType();
                    }
                    // Source type 1 shows music and 2 shows books; any other type updates nothing
                    // on screen.
                    if (result.getResult().getSourceType() == 1) {
                        List<MusicBean> music = result.getResult().getMusics();
                       SearchPresenter.this.view.showMusic(music);
                    } else if (result.getResult().getSourceType() == 2) {
                        if (result.getResult().getBooks() != null) {
                            List<BookBean> otherBookList =
                                    result.getResult().getBooks().getOtherBookList();
                            if (otherBookList != null && otherBookList.size() > 0) {
                                // Every "other" book is marked with contain = 1 before display,
                                // which tells it apart from the main list.
                                for (int i = 0; i < otherBookList.size(); i++) {
                                    otherBookList.get(i).setContain(1);
                                }
                            }
                            List<BookBean> books =
                                    result.getResult().getBooks().getBookList();
                            SearchPresenter.this.view.showBooks(books, otherBookList);
                        } else {
                            // A response without a books section still clears the book lists by
                            // passing two nulls.
                            SearchPresenter.this.view.showBooks(null, null);
                        }
                    }
                }
            }
        };
        RetrofitClient.getApiService().searchBookOrMusic(map).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(searchObserver);
    }
}
