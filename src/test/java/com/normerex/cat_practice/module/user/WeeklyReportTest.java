/*
 * Checks the weekly report opened from the mine tab. MyCourseWeeklyActivity hides its label list,
 * and its first WeekListFragment, music label 1, holds seven entries whose first is marked
 * current. The test then reads rendered rows of that fragment's RecyclerView through
 * MineSteps.row. Tapping a day must open WebViewActivity, whose static pageUrl carries that day's
 * date stamp and the music label.
 */
package com.normerex.cat_practice.module.user;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.view.View;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.normerex.cat_practice.Host;
import com.normerex.cat_practice.R;
import com.normerex.cat_practice.bean.MyWeeklyBean;
import com.normerex.cat_practice.module.user.fragment.WeekListFragment;
import com.normerex.cat_practice.module.webview.WebViewActivity;
import com.normerex.cat_practice.module.webview.WebViewRoute;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

/** The weekly practice report. */
@RunWith(RobolectricTestRunner.class)
public class WeeklyReportTest {

    @Test
    public void reportListsThisWeeksDaysAndOpensADaysReport() {
        Host host = new Host();
        MineSteps.openMine(host, "13711110006");
        MyCourseWeeklyActivity report = (MyCourseWeeklyActivity) MineSteps.open(host, "layout_week_report");
        host.run(1000);
        assertEquals(View.GONE, report.rvLabel.getVisibility());
        WeekListFragment piano = (WeekListFragment) report.fragments.get(0);
        assertEquals(1, piano.musicLabel);
        assertEquals(7, piano.adapter.data.size());
        MyWeeklyBean.WeekListBean monday = (MyWeeklyBean.WeekListBean) piano.adapter.data.get(0);
        assertTrue(monday.isCur());

        // row 0 is the header (days practised); a day of this week shows its date and its own figures
        View row = MineSteps.row(piano.recyclerView, 1);
        assertEquals(monday.getWeekStart(), ((TextView) row.findViewById(R.id.tvStartEndTime)).getText().toString());
        assertEquals(View.GONE, row.findViewById(R.id.view_head_top).getVisibility());
        // The first cell of the nested day list shows a time of "0" for this freshly signed-in
        // account.
        assertEquals("0", ((TextView) MineSteps.row(row.findViewById(R.id.recyclerViewDay), 0).findViewById(R.id.tv_time)).getText().toString());
        // host.screen() is also the failure message, so a failing run prints the screen text that
        // contained "null".
        assertFalse(host.screen(), host.screen().contains("null"));

        MineSteps.row((RecyclerView) row.findViewById(R.id.recyclerViewDay), 0).performClick();
        assertTrue(host.run(1000) instanceof WebViewActivity);
        // Only the prefix up to the "&" after musicLabel is checked, so any later parameters are
        // left free.
        assertTrue(WebViewActivity.pageUrl.startsWith(WebViewRoute.DAILY.url + "?dateStamp="
                + monday.getDayStatisticsList().get(0).getCurDateStamp() + "&musicLabel=1&"));
    }
}
