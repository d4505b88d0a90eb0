/*
 * Scroll view that can cap its own height. When maxHeight is positive, measuring replaces the
 * parent's height constraint with an upper bound equal to maxHeight.
 */
package com.cyrerix.dictionary_english_arabic.utils;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

public class MaxHeightScrollView extends ScrollView {
    public int maxHeight = -1;

    public MaxHeightScrollView(Context context) {
        super(context);
    }

    public MaxHeightScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    public final void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int heightSpec = heightMeasureSpec;
        if (maxHeight > 0) {
            // AT_MOST lets shorter content shrink the view, so content 200 px tall with maxHeight
            // 300 measures 200. The parent's own height spec is discarded in this case.
            heightSpec = MeasureSpec.makeMeasureSpec(maxHeight, MeasureSpec.AT_MOST);
        }
        super.onMeasure(widthMeasureSpec, heightSpec);
    }

    // Call this method each time you need to update the height
    public void setMaxHeight(int maxHeight) {
        this.maxHeight = maxHeight;
        requestLayout();
    }
}
