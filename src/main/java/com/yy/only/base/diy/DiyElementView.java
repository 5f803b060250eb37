package com.yy.only.base.diy;

import android.content.Context;
import android.widget.FrameLayout;

/**
 * The view of a stage element, holding the element's content.
 */
public class DiyElementView extends FrameLayout {

    public DiyElementView(Context context) {
        super(context);
    }
}
