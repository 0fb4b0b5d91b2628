/*
 * Toggles favourites for a book and for a score in one run, one step after another. Each step is
 * checked by the toast it shows and by the label that follows. The book is favourited on the
 * series page and unfavourited on its score list. The score is favourited on the list and
 * unfavourited in the classroom. Each tap is followed by host.run so the server's answer arrives
 * before the toast is read.
 */
package com.normerex.cat_practice.module.music;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import com.normerex.cat_practice.Host;
import com.normerex.cat_practice.Taps;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.shadows.ShadowToast;

/** Favourite and unfavourite books and scores, from the book grid, the score list and the classroom. */
@RunWith(RobolectricTestRunner.class)
public class FavouriteTest {

    @Test
    public void booksAndScoresAreFavouritedAndUnfavourited() {
        Host host = new Host();
        Taps.home(host, "13900001201");
        host.tap("ll_series");
        host.run(1000);
        Taps.tapText(host, "汤普森系列");
        host.run(1000);
        host.tap("iv_book_favorite");
        host.run(500);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());

        // The book favourited on the series page opens already marked. tvClass here unfavourites
        // it, and its label flips back.
        Taps.tapText(host, "小汤普森简易钢琴教程1");
        host.run(1500);
        assertTrue(host.screen().contains("共3首曲目\n  取消收藏"));
        host.tap("tvClass");
        host.run(500);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.screen().contains("共3首曲目\n  收藏教材"));

        // A score's favourite is separate from its book's; afterwards tvMusicFav reads 已收藏.
        host.tap("tv_music_fav");
        host.run(500);
        assertEquals("收藏成功", ShadowToast.getTextOfLatestToast());
        assertEquals("已收藏", ((MusicActivity) host.current.get()).tvMusicFav.getText().toString());

        host.tap("img_start");
        host.run(1500);
        // The classroom shows the score favourited from the list, and its llFavorites entry
        // unfavourites it.
        assertTrue(host.screen().contains("曲目已收藏"));
        host.tap("llFavorites");
        host.run(500);
        assertEquals("取消收藏成功", ShadowToast.getTextOfLatestToast());
        assertTrue(host.screen().contains("收藏曲目"));
    }
}
