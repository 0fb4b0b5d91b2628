/*
 * Holds the home header's views and switches them between two looks. The expanded look shows the
 * logged-in layout or the guest title over the home background; the collapsed look shows a title
 * and divider over the classroom background. The collapsed field records the current look:
 * updateScrollState sets it from the list's scroll offset, resetToDefault clears it, and the home
 * data loader reads it to decide which views to show. Only rootView is set by the constructor, so
 * the other view fields must be assigned before either method runs.
 */
package app.home;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.normerex.cat_practice.R;
import com.normerex.cat_practice.utils.AppUtils;

import logging.Logger;
import app.presenter.ViewClickListener;

/**
 * 首页顶部头布局管理
 * （昵称、会员状态、主页背景）
 */
public class HomeHeaderHolder {

    // 点击事件监听
    public final View.OnClickListener clickListener;

    // 根视图
    public View rootView;
    // 套餐 id
    public int comboId;
    // 是否已收起
    public boolean collapsed;
    // 会员标题
    public String memberTitle;

    public LinearLayout container;
    public LinearLayout headerBackground;

    // 已登录的标题
    public RelativeLayout loggedInLayout;
    public View collapsedDivider;

    public ImageView memberBadge;
    // 组织名称、昵称、收起后的标题、未登录的标题
    public TextView orgView, nicknameView, collapsedTitle, guestTitle;

    /**
     * 主页顶部管理类
     */
    public HomeHeaderHolder(View root) {
        this.clickListener = new ViewClickListener(this);
        this.rootView = root;
    }

    /**
     * 恢复到初始状态
     */
    public void resetToDefault() {
        // Puts the header in its expanded guest look. The badge, organisation line and text colors
        // are left as they were.
        collapsed = false;
        collapsedDivider.setVisibility(View.GONE);
        collapsedTitle.setVisibility(View.GONE);
        loggedInLayout.setVisibility(View.GONE);
        guestTitle.setVisibility(View.VISIBLE);
        headerBackground.setBackgroundResource(R.drawable.bg_home_header);
    }

    /**
     * 状态滚动修改
     */
    public void updateScrollState(RecyclerView recyclerView) {
        // scrolledY is 0 with no layout manager. Once the first item is off screen, including the
        // -1 position of an empty list, it is the full header height. Otherwise it is the first
        // item's top minus its top margin.
        LinearLayoutManager linearLayoutManager = (LinearLayoutManager) recyclerView.getLayoutManager();
        int scrolledY = 0;

        if (linearLayoutManager != null) {
            int firstPosition = linearLayoutManager.findFirstVisibleItemPosition();

            if (firstPosition != 0) {
                scrolledY = (int) rootView.getResources().getDimension(R.dimen.sp_home_head_height);
            } else {
                View firstVisibleView = linearLayoutManager.findViewByPosition(firstPosition);

                if (firstVisibleView != null) {
                    RecyclerView.LayoutParams layoutParams = (RecyclerView.LayoutParams) firstVisibleView.getLayoutParams();

                    if (layoutParams != null) {
                        scrolledY = firstVisibleView.getTop() - layoutParams.topMargin;
                    } else {
                        scrolledY = firstVisibleView.getTop();
                    }
                }
            }
        }

        Logger.log("alee", "updateScrollState" + scrolledY, "D");

        // Collapsed means the absolute offset exceeds the scroll height dimension, so a top of
        // -120 against a threshold of 100 collapses the header.
        final boolean newValue = Math.abs(scrolledY) > rootView.getResources().getDimension(R.dimen.sp_home_header_scroll_height);

        // state unchanged
        if (collapsed == newValue) {
            // Returning when nothing changed avoids resetting visibility and backgrounds on every
            // scroll event.
            return;
        }

        collapsed = newValue;

        if (newValue) {
            collapsedTitle.setVisibility(View.VISIBLE);
            collapsedDivider.setVisibility(View.VISIBLE);

            loggedInLayout.setVisibility(View.GONE);
            guestTitle.setVisibility(View.GONE);

            headerBackground.setBackgroundResource(R.drawable.bg_classroom_header);
        } else {
            collapsedTitle.setVisibility(View.GONE);
            collapsedDivider.setVisibility(View.GONE);
            headerBackground.setBackgroundResource(R.drawable.bg_home_header);

            // Expanding picks the logged-in layout or the guest title from the current login
            // state.
            if (AppUtils.isLogin()) {
                loggedInLayout.setVisibility(View.VISIBLE);
                guestTitle.setVisibility(View.GONE);
            } else {
                loggedInLayout.setVisibility(View.GONE);
                guestTitle.setVisibility(View.VISIBLE);
            }
        }
    }

}
