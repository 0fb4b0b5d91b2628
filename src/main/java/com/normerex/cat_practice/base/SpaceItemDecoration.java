/*
 * Spaces out grid items. Under a GridLayoutManager every item gets spacing below it and on its
 * left, except items in the first column; other layout managers leave the offsets untouched.
 */
package com.normerex.cat_practice.base;

import android.graphics.Rect;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class SpaceItemDecoration extends RecyclerView.ItemDecoration {

    public int spacing;

    public SpaceItemDecoration(int spacing) {
        this.spacing = spacing;
    }

    @Override
    public void getItemOffsets(@NonNull Rect outRect, @NonNull View view, RecyclerView parent, @NonNull RecyclerView.State state) {
        RecyclerView.LayoutManager layoutManager = parent.getLayoutManager();
        if (layoutManager instanceof GridLayoutManager) {
            outRect.left = spacing;
            outRect.bottom = spacing;
            int position = parent.getChildLayoutPosition(view);
            // With span 3 and spacing 10, positions 0, 3 and 6 get left 0 and the rest get left
            // 10. NO_POSITION (-1) is not a multiple of the span, so it keeps the spacing.
            if (position % ((GridLayoutManager) layoutManager).getSpanCount() == 0) {// 每行第一列不留左间距
                outRect.left = 0;
            }
        }
    }
}
