/*
 * Static helpers, one per SearchResultView callback, each taking a view and its data. Every body
 * is empty, so calling them leaves the view unchanged.
 */
package search;

import java.util.List;

public final class SearchViewUpdater {
    public static void showHotSearch(SearchResultView view, List result) {
    }

    public static void showHistory(SearchResultView view, List list) {
    }

    public static void showMusic(SearchResultView view, List list) {
    }

    public static void showBooks(SearchResultView view, List mainBooks, List list) {
    }

    public static void showPage(SearchResultView view, int pageNo) {
    }
}
