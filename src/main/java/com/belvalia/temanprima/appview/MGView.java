/*
 * A GridView whose height measure is replaced so that it grows to fit every row instead of
 * scrolling its own content.
 */
package com.belvalia.temanprima.appview;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.GridView;

public class MGView extends GridView {

    public MGView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 设置Gridview这个控件的小高度为无限大小
     */
    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // AT_MOST with Integer.MAX_VALUE >> 2 sets a height limit beyond any content; the shift
        // keeps the size within the 30 bits a MeasureSpec keeps for size, since the top two bits
        // hold the mode.
        int expandSpec = View.MeasureSpec.makeMeasureSpec(
                            Integer.MAX_VALUE >> 2, View.MeasureSpec.AT_MOST);
        super.onMeasure(widthMeasureSpec, expandSpec);
    }
}
