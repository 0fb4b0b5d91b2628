/*
 * Performs the action for an item of the practice room pages, chosen by the mode fixed at
 * construction. Each branch casts the item to the bean type its mode expects and reaches the
 * fragment through the pager adapter's tab listener, cast to PracticeRoomCallback. When that
 * listener is null, the branch does nothing. Mode 0 opens the music item through ClassRoomActivity
 * and logs a click event. Every other mode starts MusicActivity with a type, a title and the
 * item's id as book id.
 */
package app.practice.listener;

import android.content.Intent;

import app.ui.callback.ViewHolderUpdater;
import app.util2.AnalyticsUtils;

import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.bean.MaterialBean;
import com.normerex.cat_practice.bean.MusicBean;
import com.normerex.cat_practice.module.classroom.ClassRoomActivity;
import com.normerex.cat_practice.module.music.MusicActivity;
import com.normerex.cat_practice.module.practice.PracticeRoomFragment.PracticeRoomCallback;
import com.normerex.cat_practice.module.practice.adapter.PracticeViewPagerAdapter;

@SuppressWarnings("ConstantConditions") public final class PracticeItemClickListener implements ViewHolderUpdater {

    public final PracticeViewPagerAdapter viewPagerAdapter;

    public PracticeItemClickListener(PracticeViewPagerAdapter viewPagerAdapter, int mode) {
        this.mode = mode;
        this.viewPagerAdapter = viewPagerAdapter;
    }

    /**
     * Fixed per instance. Mode 0 expects MusicBean items and any other value expects MaterialBean
     * items, so a mismatched item type fails with ClassCastException at the cast in bind.
     */
    public final int mode;

    @Override public void bind(ViewHolder holder, Object object, int position) {
        switch (mode) {
            case 0:
                PracticeViewPagerAdapter viewPagerAdapter = this.viewPagerAdapter;
                MusicBean bean = (MusicBean) object;
                final PracticeRoomCallback callback =
                    (PracticeRoomCallback) viewPagerAdapter.tabListener;
                if (callback != null) {
                    // The source label is set on the bean before openMusic is called, so the bean
                    // passed to openMusic already carries it.
                    bean.setTrackFrom("最近练习");
                    ClassRoomActivity.openMusic(callback.fragment.activity, bean);

                    // The event is logged only after the open call and only when the callback
                    // exists; numeric ids are sent as strings.
                    AnalyticsUtils.trackEvent("$AppClick",
                        new String[] { "$title", "练琴房页" },
                        new String[] { "$element_content", "最近练习点击曲目" },
                        new String[] { "music_score_id", String.valueOf(bean.getId()) },
                        new String[] { "music_score_name", bean.getMusicName() },
                        new String[] { "teaching_book_id", String.valueOf(bean.getBookId()) },
                        new String[] { "teaching_book_name", bean.getBookName() });
                }
                return;
            case 1:
                viewPagerAdapter = this.viewPagerAdapter;
                MaterialBean materialBean = (MaterialBean) object;
                final PracticeRoomCallback callback2 =
                    (PracticeRoomCallback) viewPagerAdapter.tabListener;
                if (callback2 != null) {
                    // Always type 104 here and no analytics event, unlike the default branch,
                    // which logs one event for each click.
                    callback2.fragment.startActivity(
                        new Intent(callback2.fragment.activity, MusicActivity.class).putExtra(
                            "param_type", 104)
                            .putExtra("param_title", materialBean.getName())
                            .putExtra("param_book_id", materialBean.getId()));
                }
                return;
            default:
                viewPagerAdapter = this.viewPagerAdapter;
                MaterialBean materialBean2 = (MaterialBean) object;
                final PracticeRoomCallback callback3 =
                    (PracticeRoomCallback) viewPagerAdapter.tabListener;
                if (callback3 != null) {
                    String name = materialBean2.getName();
                    // The type starts at 103 and becomes 104 only for a positive id. For example,
                    // id 12 gives 104 with the material's own name, while id 0 gives 103 and a
                    // fixed title replaces the name.
                    int type = 103;
                    if (materialBean2.getId() > 0) {
                        AnalyticsUtils.trackEvent("$AppClick",
                            new String[] { "$title", "练琴房页" },
                            new String[] { "$element_content", "我的收藏点击教材" },
                            new String[] { "teaching_book_id",
                                String.valueOf(materialBean2.getId()) },
                            new String[] { "teaching_book_name", materialBean2.getName() });
                        type = 104;
                    } else {
                        AnalyticsUtils.trackEvent("$AppClick",
                            new String[] { "$title", "练琴房页" },
                            new String[] { "$element_content", "我的收藏点击曲目" },
                            new String[] { "teaching_book_name", "收藏曲目" });
                        name = "我收藏的曲目";
                    }
                    // The id is sent as book id in both cases, so type 103 carries the zero or
                    // negative id.
                    callback3.fragment.startActivity(
                        new Intent(callback3.fragment.activity, MusicActivity.class).putExtra(
                            "param_type", type)
                            .putExtra("param_title", name)
                            .putExtra("param_book_id", materialBean2.getId()));
                }
                return;
        }
    }
}
