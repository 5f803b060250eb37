package com.yy.only.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

/**
 * The spinner shown while the lock screen's content loads.
 */
public class LockLoadingView extends ProgressBar {

    /**
     * Only this constructor exists, so the view is made by layout inflation.
     */
    public LockLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
