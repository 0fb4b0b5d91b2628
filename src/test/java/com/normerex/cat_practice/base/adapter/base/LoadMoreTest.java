/*
 * Drives a real RecyclerView inside a Robolectric activity. A 40-row TextAdapter is laid out at
 * 480 by 800 px, and pagesAsked counts each call to loadMoreListener. scrollToEnd smooth-scrolls
 * to the last adapter position and lets the main looper run the scroll. The test then adds a
 * 10-row page, refreshes and scrolls again, and checks that the count has not grown.
 */
package com.normerex.cat_practice.base.adapter.base;

import static org.junit.Assert.assertEquals;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Application;
import android.os.Looper;
import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normerex.cat_practice.base.adapter.ViewHolder;

import java.time.Duration;
import java.util.ArrayList;
import java.util.List;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.annotation.Config;

// Paging job: LoadMoreScrollListener, which the adapter attaches, asks for the next page when the
// list is scrolled to its end, and asks no more once the adapter is told the last page came.
@RunWith(RobolectricTestRunner.class)
@Config(application = Application.class)
public class LoadMoreTest {

    /**
     * A minimal concrete adapter: one view type, the platform's one-line row layout, and each
     * item's text set into text1.
     */
    static class TextAdapter extends MultiBaseAdapter<String> {
        TextAdapter(Activity activity, List<String> data) {
            super(activity, data, true);
        }

        @Override
        public int getViewType(int position, String item) {
            return 0;
        }

        @Override
        public int getItemLayoutId(int viewType) {
            return android.R.layout.simple_list_item_1;
        }

        @Override
        public void convert(ViewHolder holder, String item, int position, int viewType) {
            holder.setText(android.R.id.text1, item);
        }
    }

    /**
     * Kept as a field because the listener lambda below cannot assign a captured local variable.
     */
    private int pagesAsked;

    private void scrollToEnd(RecyclerView list, TextAdapter adapter) {
        // The target is the last adapter position, which includes the footer row (51 items for 50
        // rows below). Idling the looper for 10 s of virtual time lets the smooth scroll finish
        // and the scroll listener fire.
        list.smoothScrollToPosition(adapter.getItemCount() - 1);
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    @Test
    public void scrollingToTheEndAsksForTheNextPageUntilTheLastPage() {
        Activity activity = Robolectric.buildActivity(Activity.class).setup().get();
        RecyclerView list = new RecyclerView(activity);
        list.setLayoutManager(new LinearLayoutManager(activity));
        List<String> page = new ArrayList<>();
        for (int i = 0; i < 40; i++) {
            page.add("row " + i);
        }
        TextAdapter adapter = new TextAdapter(activity, page);
        adapter.loadMoreListener = isReload -> pagesAsked++;
        adapter.setLoadingView(android.R.layout.simple_list_item_1);
        adapter.setLoadEndView(android.R.layout.simple_list_item_1);
        list.setAdapter(adapter);
        activity.setContentView(list);
        // An explicit measure and layout give the list a fixed viewport, so only the rows that fit
        // are bound. The idle afterwards runs any layout work that was posted.
        list.measure(View.MeasureSpec.makeMeasureSpec(480, View.MeasureSpec.EXACTLY),
                View.MeasureSpec.makeMeasureSpec(800, View.MeasureSpec.EXACTLY));
        list.layout(0, 0, 480, 800);
        shadowOf(Looper.getMainLooper()).idle();
        // Showing the first screen must not count as reaching the end.
        assertEquals(0, pagesAsked);

        scrollToEnd(list, adapter);
        assertEquals(1, pagesAsked);

        // The next page is the last one.
        List<String> last = new ArrayList<>();
        for (int i = 40; i < 50; i++) {
            last.add("row " + i);
        }
        // The new page is appended and the adapter refreshed before the second scroll. The count
        // staying at 1 shows that no further page was requested.
        adapter.addData(last);
        adapter.refresh();
        scrollToEnd(list, adapter);
        assertEquals(1, pagesAsked);
        // 51 is the 50 rows plus one footer row.
        assertEquals(51, adapter.getItemCount());
    }
}
