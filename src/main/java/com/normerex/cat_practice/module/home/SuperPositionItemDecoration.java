/*
 * Item decoration that gives the first item of a LinearLayoutManager list a bottom gap and sets
 * every other item's bottom offset to zero; HomeFragment builds it from the home_bottom dimension.
 */
package com.normerex.cat_practice.module.home;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SuperPositionItemDecoration extends RecyclerView.ItemDecoration {
    /**
     * Pixels placed below the item at position 0.
     */
    public int bottomOffset;

    public SuperPositionItemDecoration(int bottomOffset) {
        this.bottomOffset = bottomOffset;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager manager = parent.getLayoutManager();
        // With any other layout manager outRect is left as it came in.
        if (manager instanceof LinearLayoutManager) {
            outRect.bottom = 0;
            //只设置第一个item底部间距
            int position = parent.getChildLayoutPosition(view);
            if (position == 0) {
                outRect.bottom = bottomOffset;
            }
        }
    }
}
