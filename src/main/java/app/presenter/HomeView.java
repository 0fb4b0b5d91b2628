/*
 * Callback contract a home screen implements, so presenters and their observers can push recent
 * practice, book, series and favorite lists, favorite toggles and operation results back to it.
 */
package app.presenter;

import com.normerex.cat_practice.bean.BookBean;
import com.normerex.cat_practice.bean.RecentBookBean;
import com.normerex.cat_practice.bean.SeriesBean;

import java.util.List;

public interface HomeView {

    /**
     * 显示最近练习的课程
     */
    void showRecent(RecentBookBean recentBookBean);

    /**
     * 显示课程list
     */
    void showBooks(List<BookBean> bookList);

    /**
     * 增删结果
     */
    void setFavorite(boolean isAdd, int position);

    /**
     * 显示系列list
     */
    void showSeries(List<SeriesBean> seriesBeanList);

    /**
     * ResultObserver calls this with true only for a response code of 200, and with false on
     * errors.
     */
    void showResult(boolean isSuccess, String msg);

    /**
     * 显示收藏的课程list
     */
    void showFavorites(List<BookBean> bookList);
}
