/*
 * Drives the practice room list. Each item is an Integer that is also its view type. convert
 * renders one of three sections, chosen by the spanSize the base adapter passes: 1 for the
 * homework card, 2 for the pager of recent practice, recent materials and favorites, and 3 for the
 * category material pager. Every section reads the shared playBean, and convert draws nothing
 * while it is null. Clicks come back to onClick, which reads homeworkState and selectedTabType,
 * set during binding and tab changes, and forwards them to tabListener cast to the fragment
 * callback.
 */
package com.normerex.cat_practice.module.practice.adapter;

import android.content.Context;
import android.os.Looper;
import android.util.TypedValue;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.normerex.cat_practice.R;
import com.normerex.cat_practice.base.adapter.ViewHolder;
import com.normerex.cat_practice.base.adapter.base.MultiBaseAdapter;
import com.normerex.cat_practice.bean.CategoryBean;
import com.normerex.cat_practice.bean.PlayBean;
import com.normerex.cat_practice.module.practice.PracticeRoomFragment;
import com.normerex.cat_practice.module.practice.PracticeRoomFragment.PracticeRoomCallback;
import com.normerex.cat_practice.utils.AppUtils;
import com.normerex.cat_practice.widget.AutoHeightViewPager;

import app.util2.SpManager;
import app.practice.listener.IdleCallback;
import practice.PracticeRoomPresenter;

import java.util.ArrayList;

public class PracticeRoomAdapter extends MultiBaseAdapter implements View.OnClickListener {

    /**
     * Presenter passed through to the book adapters of the recent and favorites pages.
     */
    public final PracticeRoomPresenter itemListener;

    /**
     * Tab strip outside the list. It is linked to the same material pager as the in-list strip, so
     * both strips follow category changes.
     */
    public final TabLayout categoryTabLayout;

    /**
     * Chooses the homework card layout in getItemLayoutId and the right-hand image widths in
     * convert.
     */
    public boolean compact = true;

    /**
     * Right-hand action area of the pager section, captured when that section binds.
     * updateActionVisibility needs it set.
     */
    public RelativeLayout actionLayout;

    public PlayBean playBean;

    /**
     * Set to 1 when homework remains, 2 when the homework count is zero, and 3 when the panel type
     * is 2. It stays 0 until the homework card binds, and while it is 0 onClick forwards nothing
     * for the homework button.
     */
    public int homeworkState;
    /**
     * Set from outside. onClick, TabSelectedListener and CategoryPageChangeListener all cast it to
     * PracticeRoomFragment.PracticeRoomCallback, so it must implement that.
     */
    public PracticeTabListener tabListener;
    /**
     * Pager of the category section, assigned when that section binds and read by the tab and page
     * listeners.
     */
    public AutoHeightViewPager materialPager;
    /**
     * Category id whose tab is preselected when the category section binds. If no category
     * matches, tab 0 is used.
     */
    public int selectedCategoryId;
    // 101: recent practice, 102: recent materials, 103: favorites
    public int selectedTabType;
    public PracticeViewPagerAdapter viewPagerAdapter;
    /**
     * How many 60dp columns fit in the screen width minus 30dp. It caps the recent and favorite
     * lists and sets the material grid's span count.
     */
    public int columnCount;
    /**
     * These listeners are kept between binds so the next bind can remove the ones it added before
     * adding fresh ones; otherwise each rebind would stack another copy.
     */
    private ViewPager.OnPageChangeListener recentPageListener;
    private TabSelectedListener recentTabListener;
    private ViewPager.OnPageChangeListener categoryPageListener;
    private TabSelectedListener categoryTabListener;
    private TabSelectedListener categoryOuterTabListener;

    public PracticeRoomAdapter(Context context, TabLayout categoryTabLayout, PracticeRoomPresenter itemListener, boolean compact) {
        super(context, null, false);
        this.itemListener = itemListener;
        this.categoryTabLayout = categoryTabLayout;
        this.compact = compact;

        // Integer division floors the result. For example, a 1080px screen at 3x density has 30dp
        // = 90px and 60dp = 180px, so (1080 - 90) / 180 = 5.5 gives 5 columns.
        this.columnCount = (AppUtils.getScreenWidth(context) - context.getResources().getDimensionPixelSize(R.dimen.dimen_30dp)) / context.getResources().getDimensionPixelSize(R.dimen.dimen_60dp);
    }

    @Override
    public int getViewType(int position, Object item) {
        // The item itself is the view type. A non-Integer item throws ClassCastException here, and
        // a null item throws NullPointerException.
        return (int) item;
    }

    @Override
    public void onClick(View v) {
        int id = v.getId();
        // Clicks are ignored without a listener. Each branch forwards only a known code, so any
        // other selectedTabType or homeworkState value does nothing.
        if (tabListener == null) return;

        if (id == R.id.layout_right) {
            // Forwards the current tab type, 101, 102 or 103, as kept up to date by
            // TabSelectedListener.
            if (selectedTabType == 101) {
                ((PracticeRoomCallback) tabListener).onMoreClick(101);
            } else if (selectedTabType == 102) {
                ((PracticeRoomCallback) tabListener).onMoreClick(102);
            } else if (selectedTabType == 103) {
                ((PracticeRoomCallback) tabListener).onMoreClick(103);
            }
        } else if (id == R.id.tv_practice_homework_complete_statement) {
            // Forwards the homework state that convert set when it last bound the card.
            if (homeworkState == 1) {
                ((PracticeRoomCallback) tabListener).onWorkClick(1);
            } else if (homeworkState == 2) {
                ((PracticeRoomCallback) tabListener).onWorkClick(2);
            } else if (homeworkState == 3) {
                ((PracticeRoomCallback) tabListener).onWorkClick(3);
            }
        }
    }

    @Override
    public void convert(ViewHolder holder, Object item, int position, int spanSize) {
        Integer state = (Integer) item;
        if (playBean != null) {
            // spanSize 1 is the homework card, drawn only when playBean carries today's homework.
            if (spanSize == 1) {
                if (playBean.getTodayHomework() != null) {
                    PlayBean.TodayHomework todayHomework = playBean.getTodayHomework();
                    LinearLayout layoutRight = (LinearLayout) holder.getView(R.id.layout_today_homework);
                    ViewGroup.LayoutParams params = layoutRight.getLayoutParams();

                    ImageView imageView = (ImageView) holder.getView(R.id.img_right);
                    ViewGroup.LayoutParams imgParams = imageView.getLayoutParams();
                    // Panel type 2 gives state 3. The outer layout is 98dp and the image is 60dp
                    // in compact mode or 110dp otherwise, and only the earnable-points text stays
                    // visible.
                    if (todayHomework.getPanelType() == 2) {
                        params.width = context.getResources().getDimensionPixelSize(R.dimen.dimen_98dp);
                        if (compact) {
                            imgParams.width = context.getResources().getDimensionPixelSize(R.dimen.dimen_60dp);
                        } else {
                            imgParams.width = context.getResources().getDimensionPixelSize(R.dimen.dimen_110dp);
                        }
                        homeworkState = 3;
                        holder.setVisibility(R.id.tv_homework_points, View.GONE);
                        holder.setVisibility(R.id.tv_homework_points2, View.GONE);
                        holder.setVisibility(R.id.tv_practice_can_earn_point, View.VISIBLE);
                        holder.setVisibility(R.id.tv_category_month, View.GONE);
                        holder.setVisibility(R.id.tv_category_day, View.GONE);
                        holder.setVisibility(R.id.tv_practice_completed_homework, View.GONE);
                        holder.setVisibility(R.id.tv_total_complete_homework, View.GONE);

                        holder.setImageResource(R.id.img_right, R.mipmap.bg_practice_view_report);
                        holder.setImageResource(R.id.img_complete_homework_video, R.mipmap.bg_practice_red_circle);
                        holder.setText(R.id.tv_practice_homework_complete_statement, "去查看");
                    } else {
                        // Other panel types use an 83dp layout, show the total points, and then
                        // branch on the homework count: zero gives state 2 and the must-complete
                        // image, anything else gives state 1 and finished/total progress.
                        params.width = context.getResources().getDimensionPixelSize(R.dimen.dimen_83dp);
                        holder.setVisibility(R.id.tv_practice_can_earn_point, View.GONE);
                        holder.setVisibility(R.id.tv_practice_completed_homework, View.VISIBLE);
                        holder.setVisibility(R.id.tv_total_complete_homework, View.VISIBLE);
                        holder.setText(R.id.tv_total_complete_homework, String.valueOf(todayHomework.getXhhPoints()));
                        if (todayHomework.getHomeworkNum() == 0) {
                            if (compact) {
                                imgParams.width = context.getResources().getDimensionPixelSize(R.dimen.dimen_63dp);
                            } else {
                                imgParams.width = context.getResources().getDimensionPixelSize(R.dimen.dimen_108dp);
                            }
                            homeworkState = 2;
                            holder.setVisibility(R.id.tv_homework_points, View.GONE);
                            holder.setVisibility(R.id.tv_homework_points2, View.VISIBLE);
                            holder.setVisibility(R.id.tv_category_month, View.GONE);
                            holder.setVisibility(R.id.tv_category_day, View.GONE);

                            holder.setImageResource(R.id.img_right, R.mipmap.bg_practice_must_completed);
                            holder.setImageResource(R.id.img_complete_homework_video, R.mipmap.bg_practice_red_circle);
                            holder.setText(R.id.tv_practice_homework_complete_statement, "去查看");
                        } else {
                            if (compact) {
                                imgParams.width = context.getResources().getDimensionPixelSize(R.dimen.dimen_50dp);
                            } else {
                                imgParams.width = context.getResources().getDimensionPixelSize(R.dimen.dimen_106dp);
                            }
                            homeworkState = 1;
                            holder.setVisibility(R.id.tv_homework_points, View.VISIBLE);
                            holder.setVisibility(R.id.tv_homework_points2, View.GONE);
                            holder.setVisibility(R.id.tv_category_month, View.VISIBLE);
                            holder.setVisibility(R.id.tv_category_day, View.VISIBLE);
                            // The two texts render the finished/total pair, so with 2 of 5 done
                            // they read "2" and "/5".
                            holder.setText(R.id.tv_category_month, String.valueOf(todayHomework.getFinishedHomeworkNum()));
                            holder.setText(R.id.tv_category_day, "/" + todayHomework.getTotalHomeworkNum());

                            holder.setImageResource(R.id.img_right, R.mipmap.bg_practice_to_ing);
                            holder.setImageResource(R.id.img_complete_homework_video, R.mipmap.bg_practice_blue_circle);
                            holder.setText(R.id.tv_practice_homework_complete_statement, "去完成");
                        }
                    }
                    // The widths were changed on the existing LayoutParams objects and are
                    // reapplied here so the views are laid out again.
                    layoutRight.setLayoutParams(params);
                    imageView.setLayoutParams(imgParams);
                    // A value of 1 shows the red dot; any other value hides it.
                    if (todayHomework.getWorkEvaluationRead() == 1) {
                        holder.setVisibility(R.id.pracite_red_point, View.VISIBLE);
                    } else {
                        holder.setVisibility(R.id.pracite_red_point, View.GONE);
                    }
                    // The button routes to onClick, which reads the homeworkState just set above.
                    holder.setOnClickListener(R.id.tv_practice_homework_complete_statement, this);
                }

            } else if (spanSize == 2) {

                // spanSize 2 is the three-tab pager of recent practice, recent materials and
                // favorites.
                TabLayout tabLayout = (TabLayout) holder.getView(R.id.tab_layout);
                ViewPager viewPager = (ViewPager) holder.getView(R.id.view_page);

                actionLayout = (RelativeLayout) holder.getView(R.id.layout_right);
                actionLayout.setVisibility(View.VISIBLE);
                viewPager.setVisibility(View.VISIBLE);

                holder.setOnClickListener(R.id.layout_right, this);

                // Title order matches pager positions 0, 1 and 2 and tab types 101, 102 and 103.
                String[] titles = new String[]{"最近练习", "最近教材", "我的收藏"};

                // A new pager adapter is built on every bind, so its pages reflect the current
                // playBean, with columnCount as the item cap.
                viewPagerAdapter = new PracticeViewPagerAdapter(playBean, itemListener, tabListener, columnCount);
                viewPager.setAdapter(viewPagerAdapter);
                // setupWithViewPager rebuilds the tabs from the adapter, so the custom tab views
                // must be applied after it, as the next line does.
                tabLayout.setupWithViewPager(viewPager);
                // Tab 0 is styled as selected here. If setCurrentItem below moves to another tab,
                // TabSelectedListener restyles both the old and the new header.
                setupTabs(titles, tabLayout, 2, 0);
                // Removing the previous pair first keeps one listener of each kind. On the first
                // bind the fields are null and nothing is removed.
                viewPager.removeOnPageChangeListener(recentPageListener);
                tabLayout.removeOnTabSelectedListener(recentTabListener);
                recentPageListener = new TabLayout.TabLayoutOnPageChangeListener(tabLayout);
                recentTabListener = new TabSelectedListener(tabLayout, 2);
                viewPager.addOnPageChangeListener(recentPageListener);
                tabLayout.addOnTabSelectedListener(recentTabListener);
                // Default type, used when the chosen tab is the first one.
                selectedTabType = 101;
                // A saved value of 0 means no choice is stored, so the first non-empty list among
                // music, books and favorites picks the tab, falling back to tab 0. For example, no
                // music but two books gives tab 1 and type 102. Saved values 101, 102 and 103
                // select tabs 0, 1 and 2; any other value gives tab 0.
                if (SpManager.getInstance().getInt("key_practice_tab_selected", 0) == 0) {
                    if (playBean.getLastTrainMusicList() != null && playBean.getLastTrainMusicList().size() > 0) {
                        viewPager.setCurrentItem(0);
                    } else if (playBean.getLastTrainBookList() != null && playBean.getLastTrainBookList().size() > 0) {
                        selectedTabType = 102;
                        viewPager.setCurrentItem(1);
                    } else if (playBean.getMyFavorite() != null && playBean.getMyFavorite().getBookList() != null && playBean.getMyFavorite().getBookList().size() > 0) {
                        selectedTabType = 103;
                        viewPager.setCurrentItem(2);
                    } else {
                        viewPager.setCurrentItem(0);
                    }
                } else if (SpManager.getInstance().getInt("key_practice_tab_selected", 0) == 101) {
                    viewPager.setCurrentItem(0);
                } else if (SpManager.getInstance().getInt("key_practice_tab_selected", 0) == 102) {
                    selectedTabType = 102;
                    viewPager.setCurrentItem(1);
                } else if (SpManager.getInstance().getInt("key_practice_tab_selected", 0) == 103) {
                    selectedTabType = 103;
                    viewPager.setCurrentItem(2);
                } else {
                    viewPager.setCurrentItem(0);
                }
                // Runs after selectedTabType is final so the action area matches the chosen tab.
                updateActionVisibility();
            } else if (spanSize == 3) {
                // spanSize 3 is the category pager; nothing is built when the category list is
                // null or empty.
                ArrayList<CategoryBean> categories = playBean.getCategoryList();

                if (categories != null && categories.size() > 0) {
                    TabLayout tabLayout = (TabLayout) holder.getView(R.id.tab_layout);
                    materialPager = (AutoHeightViewPager) holder.getView(R.id.view_page2);
                    PracticeMaterialAdapter practiceMaterialAdapter = new PracticeMaterialAdapter(materialPager, categories, columnCount);
                    materialPager.setAdapter(practiceMaterialAdapter);
                    tabLayout.setupWithViewPager(materialPager);

                    // Linking the outer strip to the same pager makes both strips show the current
                    // category.
                    categoryTabLayout.setupWithViewPager(materialPager);

                    // Titles follow category order. tabPosition ends as the last index whose id
                    // equals selectedCategoryId, or 0 if none does.
                    String[] titles = new String[categories.size()];
                    int tabPosition = 0;
                    for (int i = 0; i < categories.size(); i++) {
                        CategoryBean categoryBean = categories.get(i);
                        titles[i] = categoryBean.getCategoryName();
                        if (categoryBean.getId() == selectedCategoryId) {
                            tabPosition = i;
                        }
                    }
                    // Both strips are styled the same way so they show the same selected header.
                    setupTabs(titles, tabLayout, 3, tabPosition);
                    setupTabs(titles, categoryTabLayout, 3, tabPosition);
                    materialPager.setCurrentItem(tabPosition);
                    materialPager.removeOnPageChangeListener(categoryPageListener);
                    tabLayout.removeOnTabSelectedListener(categoryTabListener);
                    categoryTabLayout.removeOnTabSelectedListener(categoryOuterTabListener);
                    // The page listener updates the inner strip and the fragment on swipes. Each
                    // strip gets its own tab listener, which moves the pager and pushes the
                    // category id when that strip is tapped.
                    categoryPageListener = new CategoryPageChangeListener(this, tabLayout, categories);
                    categoryTabListener = new TabSelectedListener(tabLayout, 3);
                    categoryOuterTabListener = new TabSelectedListener(categoryTabLayout, 3);
                    materialPager.addOnPageChangeListener(categoryPageListener);
                    tabLayout.addOnTabSelectedListener(categoryTabListener);
                    categoryTabLayout.addOnTabSelectedListener(categoryOuterTabListener);
                }
            }
        }
    }

    @Override
    public int getItemLayoutId(int spanSize) {
        // Only spanSize 1, 2 and 3 have layouts; any other value falls through to 0.
        if (spanSize == 1) {
            if (compact) {
                return R.layout.item_practice_toady_homework_layout;
            } else {
                return R.layout.item_practice_toady_homework_layout_small;
            }
        } else if (spanSize == 2) {
            return R.layout.item_practice_view_pager_layout;
        } else if (spanSize == 3) {
            return R.layout.item_practice_material_layout;
        }
        return 0;
    }

    /**
     * Replaces the header of each of the first titles.length tabs with an inflated TextView titled
     * in order, skipping tabs the strip lacks. The tab at tabPosition is marked selected and set
     * to 17dp. For category strips (type 3), an IdleCallback holding this adapter and that
     * position is queued on the current thread's message queue, to run once the queue goes idle.
     */
    public final void setupTabs(String[] titles, final TabLayout tabLayout, final int type, int tabPosition) {
        for (int i = 0; i < titles.length; i++) {
            final int index = i;
            final TabLayout.Tab tab = tabLayout.getTabAt(index);

            if (tab != null) {
                TextView customTabView = (TextView) LayoutInflater.from(tab.view.getContext()).inflate(R.layout.layout_tab_item_practice, tab.view, false);
                tab.setCustomView(customTabView);

                if (tab.getCustomView() != null) {

                    customTabView.setText(titles[index]);
                    if (index == tabPosition) {
                        customTabView.setSelected(true);
                        customTabView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dimen_17dp));
                        if (type == 3) {
                            Looper.myQueue().addIdleHandler(new IdleCallback(this, tabPosition));
                        }
                    }
                }
            }
        }
    }

    /**
     * Shows the action area only when the list behind the selected tab is non-empty. It needs
     * actionLayout and playBean, so it must run after the pager section has bound. A type outside
     * 101–103 leaves visibility unchanged.
     */
    public final void updateActionVisibility() {
        if (selectedTabType == 101) {
            if (playBean.getLastTrainMusicList() != null && playBean.getLastTrainMusicList().size() > 0) {
                actionLayout.setVisibility(View.VISIBLE);
            } else {
                actionLayout.setVisibility(View.GONE);
            }
        } else if (selectedTabType == 102) {
            if (playBean.getLastTrainBookList() != null && playBean.getLastTrainBookList().size() > 0) {
                actionLayout.setVisibility(View.VISIBLE);
            } else {
                actionLayout.setVisibility(View.GONE);
            }
        } else if (selectedTabType == 103) {
            if (playBean.getMyFavorite() != null && playBean.getMyFavorite().getBookList() != null && playBean.getMyFavorite().getBookList().size() > 0) {
                actionLayout.setVisibility(View.VISIBLE);
            } else {
                actionLayout.setVisibility(View.GONE);
            }
        }
    }

    /**
     * One instance serves each strip. tabType 2 maps the tab position to selectedTabType and
     * refreshes the action area. tabType 3 moves the material pager, stores the category id on the
     * fragment and posts a task to its play list. Both types restyle the selected header.
     */
    public class TabSelectedListener implements TabLayout.OnTabSelectedListener {

        public final TabLayout tabLayout;
        public final int tabType;

        public TabSelectedListener(TabLayout tabLayout, int tabType) {
            this.tabLayout = tabLayout;
            this.tabType = tabType;
        }

        @Override
        public void onTabSelected(@NonNull TabLayout.Tab tab) {

            // Reads the position from the strip; by the time this callback runs, the strip already
            // reports the new selection.
            int selectedTabPosition = tabLayout.getSelectedTabPosition();
            if (tabType == 3) {
                materialPager.setCurrentPage(selectedTabPosition);
                // The position indexes playBean's category list, matching the title order built in
                // convert.
                int categoryId = playBean.getCategoryList().get(selectedTabPosition).getId();
                PracticeRoomCallback callback = (PracticeRoomCallback) tabListener;
                PracticeRoomFragment fragment = callback.getFragment();
                fragment.categoryId = categoryId;
                fragment.recyclerPlay.post(new androidx.appcompat.widget.b_2(callback));
            } else if (tabType == 2) {
                // Positions 0, 1 and 2 map to 101, 102 and 103, matching the title order; any
                // other position keeps the previous type.
                if (selectedTabPosition == 0) {
                    selectedTabType = 101;
                } else if (selectedTabPosition == 1) {
                    selectedTabType = 102;
                } else if (selectedTabPosition == 2) {
                    selectedTabType = 103;
                }
                updateActionVisibility();
            }
            TextView customView = (TextView) tab.getCustomView();
            if (customView != null) {
                customView.setSelected(true);
                customView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dimen_17dp));
            }
        }

        @Override
        public void onTabUnselected(TabLayout.Tab tab) {
            // Reverts the header to the unselected state at 14dp.
            TextView textView = (TextView) tab.getCustomView();
            if (textView != null) {
                textView.setSelected(false);
                textView.setTextSize(TypedValue.COMPLEX_UNIT_PX, context.getResources().getDimension(R.dimen.dimen_14dp));
            }
        }

        @Override
        public void onTabReselected(TabLayout.Tab tab) {
        }
    }

    /**
     * Declares no methods; every use in this adapter casts it to
     * PracticeRoomFragment.PracticeRoomCallback.
     */
    public interface PracticeTabListener {
    }
}
