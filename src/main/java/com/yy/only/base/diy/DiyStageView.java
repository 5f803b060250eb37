/*
 * A FrameLayout that places each element view by its top-left margins and a fixed size. Each added
 * view gets a touch listener. While editable is set, the listener moves the view by the finger's
 * raw movement since the previous event. When editable is not set, touches pass through.
 */
package com.yy.only.base.diy;

import android.content.Context;
import android.graphics.Rect;
import android.view.MotionEvent;
import android.widget.FrameLayout;

/**
 * A stage: element views at their bounds; while editable, an element follows a drag.
 */
public class DiyStageView extends FrameLayout {

    private boolean editable;
    private float lastX;
    private float lastY;

    public DiyStageView(Context context) {
        super(context);
    }

    public static Rect getElementRect(DiyElementView elementView) {
        return new Rect(elementView.getLeft(), elementView.getTop(), elementView.getRight(), elementView.getBottom());
    }

    public void setEditable(boolean editable) {
        this.editable = editable;
    }

    void addElementView(DiyElementView elementView, int left, int top, int width, int height) {
        LayoutParams params = new LayoutParams(width, height);
        params.leftMargin = left;
        params.topMargin = top;
        addView(elementView, params);
        elementView.setOnTouchListener((view, event) -> {
            if (!editable) {
                return false;
            }
            if (event.getAction() == MotionEvent.ACTION_MOVE) {
                LayoutParams moved = (LayoutParams) view.getLayoutParams();
                // Raw screen coordinates are used because the view itself moves under the finger;
                // for example, a finger going from x 100 to x 130 adds 30 to leftMargin.
                moved.leftMargin += (int) (event.getRawX() - lastX);
                moved.topMargin += (int) (event.getRawY() - lastY);
                view.setLayoutParams(moved);
            }
            lastX = event.getRawX();
            lastY = event.getRawY();
            return true;
        });
    }
}
