/*
 * Callbacks the music presenter and its observers use to hand list data and favorite state to the
 * screen.
 */
package app.music.detail;

import com.normerex.cat_practice.bean.MusicResp;

/**
 * 抽象，与MVP类似
 */
public interface MusicView {

    void onMusicListLoaded(MusicResp response);

    void setMusicFavorite(boolean isFavorite);

    void onFavoriteResult(boolean success, String message, int requestId);

    void setBookFavorite(boolean isFavorite);
}
