/*
 * Callbacks a search screen implements to receive hot keywords, history, music or book results,
 * and the current page.
 */
package search;

import com.normerex.cat_practice.bean.BookBean;
import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.bean.SearchRecordBean;

import java.util.List;

public interface SearchResultView {

    void showPage(int page);

    /**
     * `mainBooks` is the primary match list and `list` holds the other books.
     */
    void showBooks(List<BookBean> mainBooks, List<BookBean> list);

    void showMusic(List<MusicBean> result);

    void showHistory(List<SearchRecordBean> list);

    void showHotSearch(List<String> hot);
}
