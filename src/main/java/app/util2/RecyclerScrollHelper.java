package app.util2;

import android.view.View;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

public class RecyclerScrollHelper {
    // Brings the item at the given position to the top of the list
    public static void scrollToPosition(RecyclerView recyclerView, int position) {
        int childCount = recyclerView.getChildCount();
        if (childCount == 0) {
            return;
        }
        // The first and last attached children give the laid-out range. If either reports -1 (not
        // laid out yet), nothing scrolls.
        int firstPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(0));
        int lastPosition = recyclerView.getChildLayoutPosition(recyclerView.getChildAt(childCount - 1));
        if (firstPosition != -1 && lastPosition != -1) {
            if (position >= firstPosition && position <= lastPosition) {
                // Example: first child at 10 and position 13 give index 3. Positions outside the
                // attached range are handled below.
                int index = position - firstPosition;
                if (index >= 0 && index < childCount) {
                    View child = recyclerView.getChildAt(index);
                    if (child == null) {
                        return;
                    }
                    // Scrolling by the child's top offset animates that child to the top edge.
                    recyclerView.smoothScrollBy(0, child.getTop());
                }
            } else {
                // Outside the attached children the list jumps without animation. Only
                // LinearLayoutManager and its subclasses are handled.
                RecyclerView.LayoutManager layoutManager = recyclerView.getLayoutManager();
                if (layoutManager instanceof LinearLayoutManager) {
                    ((LinearLayoutManager) layoutManager).scrollToPositionWithOffset(position, 0);
                }
            }
        }
    }
}
