/*
 * Finishes the online wallpaper activity on any click of the view this listener is attached to.
 */
package com.yy.only.base.activity;

import android.view.View;

final class OnlineWallpaperCloseClickListener implements View.OnClickListener {
    final OnlineWallpaperActivity activity;

    OnlineWallpaperCloseClickListener(OnlineWallpaperActivity onlineWallpaperActivity) {
        this.activity = onlineWallpaperActivity;
    }

    @Override
    public final void onClick(View view) {
        this.activity.finish();
    }
}
