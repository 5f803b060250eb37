/*
 * Positions the password panel above or below the password element, depending on free space, once
 * the stage has been laid out. The element's rectangle is moved into the stage container's
 * coordinates and then compared with the panel height or the space below. The listener removes
 * itself at the end, so it acts on the first layout pass only.
 */
package com.yy.only.base.activity;

import android.graphics.Rect;
import android.view.Gravity;
import android.view.ViewTreeObserver;
import android.widget.FrameLayout;

import com.yy.only.base.diy.DiyElementView;
import com.yy.only.base.diy.DiyStageView;

final class PasswordSettingLayoutListener implements ViewTreeObserver.OnGlobalLayoutListener {
    final PasswordSettingActivity activity;

    PasswordSettingLayoutListener(PasswordSettingActivity passwordSettingActivity) {
        this.activity = passwordSettingActivity;
    }

    @Override
    public final void onGlobalLayout() {
        DiyElementView elementView = this.activity.passwordElement.getElementView();
        DiyStageView stageView = this.activity.stageController.getStageView();
        Rect rect = DiyStageView.getElementRect(elementView);
        // Converts the rectangle from stage-view coordinates to container coordinates, so its top
        // and bottom compare directly with the container height.
        this.activity.stageContainer.offsetDescendantRectToMyCoords(stageView, rect);
        int spaceBelow = this.activity.stageContainer.getHeight() - rect.bottom;
        FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) this.activity.passwordPanel.getLayoutParams();
        // place the panel above or below the element, wherever there is room
        if (this.activity.passwordElement.getElementType() == 4) {
            // For type 4 the panel goes above the element when it fits. For example, with rect.top
            // at 600 and a 400-high panel, the panel's bottom lands at 610, overlapping the
            // element's top edge by 10 px.
            if (rect.top >= this.activity.passwordPanel.getHeight()) {
                layoutParams.bottomMargin = (this.activity.stageContainer.getHeight() - rect.top) - 10;
                layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
            } else {
                layoutParams.topMargin = rect.bottom;
                layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
            }
        } else if (rect.top < 10 && spaceBelow < 10) {
            layoutParams.bottomMargin = 0;
            layoutParams.gravity = Gravity.CENTER;
        } else if (rect.top > spaceBelow) {
            layoutParams.bottomMargin = (this.activity.stageContainer.getHeight() - rect.top) + 100;
            layoutParams.gravity = Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL;
        } else {
            layoutParams.topMargin = 100 + rect.bottom;
            layoutParams.gravity = Gravity.TOP | Gravity.CENTER_HORIZONTAL;
        }
        this.activity.passwordPanel.setLayoutParams(layoutParams);
        this.activity.passwordElement.getElementView().getViewTreeObserver().removeGlobalOnLayoutListener(this);
    }
}
