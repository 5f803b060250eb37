/*
 * Calls the online wallpaper activity's refresh when run, so a refresh can be posted as a
 * Runnable.
 */
package com.yy.only.base.activity;

final class OnlineWallpaperRefreshRunnable implements Runnable {
    final OnlineWallpaperActivity activity;

    OnlineWallpaperRefreshRunnable(OnlineWallpaperActivity onlineWallpaperActivity) {
        this.activity = onlineWallpaperActivity;
    }

    @Override
    public final void run() {
        this.activity.refresh();
    }
}
