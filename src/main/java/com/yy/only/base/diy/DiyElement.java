/*
 * Pairs an element's type code with a DiyElementView that it creates itself. setContentView swaps
 * what that view shows, and the context is kept for callers that need resources.
 */
package com.yy.only.base.diy;

import android.content.Context;
import android.content.res.Resources;
import android.view.View;

/**
 * One element of a lock-screen stage: its type and the view that shows its content.
 */
public class DiyElement {

    private final Context context;
    private final int elementType;
    private final DiyElementView elementView;

    public DiyElement(Context context, int elementType) {
        this.context = context;
        this.elementType = elementType;
        this.elementView = new DiyElementView(context);
    }

    public void setContentView(View view) {
        // Clearing first keeps at most one content child, so a repeat call replaces the content
        // instead of stacking it.
        elementView.removeAllViews();
        elementView.addView(view);
    }

    public Context getContext() {
        return context;
    }

    public Resources getResources() {
        return context.getResources();
    }

    public DiyElementView getElementView() {
        return elementView;
    }

    public int getElementType() {
        return elementType;
    }

    public void onDestroy() {
    }
}
