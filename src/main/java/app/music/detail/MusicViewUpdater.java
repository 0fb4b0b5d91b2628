/*
 * Static helpers that mirror MusicView's callbacks. Every body is empty, so calling any of them
 * forwards nothing and leaves the view untouched.
 */
package app.music.detail;

import com.normerex.cat_practice.bean.MusicResp;

/**
 * MusicView 各回调的空实现。
 */
public final class MusicViewUpdater {

    public static void notifyMusicList(MusicView view, MusicResp response) {}

    public static void notifyFavoriteState(MusicView view, boolean isFavorite) {}

    public static void notifyFavoriteRemoved(MusicView view, boolean isFavorite) {}

    public static void notifyFavoriteResult(MusicView view, boolean success, String message, int requestId) {}
}
