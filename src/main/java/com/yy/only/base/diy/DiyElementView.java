/*
 * A FrameLayout that, before each measure, replaces any child layout params it does not accept
 * with FrameLayout params, so content added with plain params still lays out.
 */
package com.yy.only.base.diy;

import android.content.Context;
import android.view.View;
import android.widget.FrameLayout;

/**
 * The view of a stage element; plain ViewGroup.LayoutParams of its content become frame params.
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
