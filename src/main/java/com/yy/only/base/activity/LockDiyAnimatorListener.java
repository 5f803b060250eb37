/*
 * Reacts only to the end of an animation on the DIY lock screen. It hides the mask view, if one
 * exists, and turns editing back on. The start, cancel and repeat callbacks do nothing.
 */
package com.yy.only.base.activity;

import android.animation.Animator;
import android.view.View;

final class LockDiyAnimatorListener implements Animator.AnimatorListener {
    final LockDiyActivity activity;

    LockDiyAnimatorListener(LockDiyActivity lockDiyActivity) {
        this.activity = lockDiyActivity;
    }

    @Override
    public final void onAnimationStart(Animator animator) {
    }

    @Override
    public final void onAnimationEnd(Animator animator) {
        // Invisible, not gone, so the mask keeps its layout space.
        if (this.activity.maskView != null) {
            this.activity.maskView.setVisibility(View.INVISIBLE);
        }
        // Runs even when maskView is null, so editing is turned back on whenever the animation
        // ends.
        LockDiyActivity.setEditable(this.activity, true);
    }

    @Override
    public final void onAnimationCancel(Animator animator) {
    }

    @Override
    public final void onAnimationRepeat(Animator animator) {
    }
}
