package com.yy.only.base.diy;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The view of a stage element, holding the element's content; content that sets plain
 * ViewGroup.LayoutParams on itself gets frame params of the same size.
 */
public class DiyElementView extends FrameLayout {

    public DiyElementView(Context context) {
        super(context);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        for (int i = 0; i < getChildCount(); i++) {
            View child = getChildAt(i);
            if (!checkLayoutParams(child.getLayoutParams())) {
                child.setLayoutParams(generateLayoutParams(child.getLayoutParams()));
            }
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
