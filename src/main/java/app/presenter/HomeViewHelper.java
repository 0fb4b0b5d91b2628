/*
 * Static helpers that each take a HomeView and the matching data; every method body is empty, so
 * calling any of them leaves the view unchanged.
 */
package app.presenter;

import com.normerex.cat_practice.bean.RecentBookBean;

import java.util.List;

public final class HomeViewHelper {
    public static void showResult(HomeView showResult, boolean success, String msg) {
    }

    public static void showBooks(HomeView showBooks, List bookList) {
    }

    public static void showSeries(HomeView showSeries, List seriesList) {
    }

    public static void showRecent(HomeView showRecent, RecentBookBean recentBook) {
    }

    public static void showFavorites(HomeView showFavorites, List bookList) {
    }
}
