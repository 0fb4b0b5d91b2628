/*
 * Flexbox layout manager that caps how many flex lines it reports by trimming the line list the
 * base class returns.
 */
package com.normerex.cat_practice.widget;

import android.content.Context;

import com.google.android.flexbox.FlexLine;
import com.google.android.flexbox.FlexboxLayoutManager;

import java.util.List;

/**
 * 带有限制条件的流式布局：通过该类可定义流式布局只显示一定的行数
 */
public class LinesFlexBoxLayoutManager extends FlexboxLayoutManager {

    public int maxLines = 0;

    public LinesFlexBoxLayoutManager(Context context) {
        super(context);
    }

    @Override
    public List<FlexLine> getFlexLinesInternal() {
        List<FlexLine> lines = super.getFlexLinesInternal();

        int currentLineCount = lines.size();
        if (maxLines > 0 && currentLineCount > maxLines) {
            List<FlexLine> sublist = lines.subList(maxLines, currentLineCount);
            sublist.clear();
        }
        return lines;
    }
}
