package android.support.v4.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ScrollView;

/**
 * Stand-in for the old support library's NestedScrollView (no registry serves it): a ScrollView.
 */
public class NestedScrollView extends ScrollView {

    /**
     * Unlike the support class, which is a FrameLayout, this is a ScrollView with no nested
     * scrolling.
     */
    public NestedScrollView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
