/*
 * Rebuilds the activity's available-app list from the loaded items as package names. It drops
 * packages that are already selected, then refreshes the adapter.
 */
package com.yy.only.base.activity;

import com.yy.only.base.manager.AppInfoItem;

import java.util.List;

import rx.functions.Action1;

final class NotificationAppSelectionUpdater implements Action1<List<AppInfoItem>> {
    final NotificationAppSelectionActivity activity;

    NotificationAppSelectionUpdater(NotificationAppSelectionActivity notificationAppSelectionActivity) {
        this.activity = notificationAppSelectionActivity;
    }

    @Override
    public final void call(List<AppInfoItem> list) {
        this.activity.availableApps.clear();
        for (AppInfoItem appInfoItem : list) {
            this.activity.availableApps.add(appInfoItem.packageName);
        }
        // The removal comes after the refill, so a selected package is not listed as available.
        // For example, loading a, b and c with b selected leaves a and c.
        this.activity.availableApps.removeAll(this.activity.selectedApps);
        this.activity.adapter.notifyDataSetChanged();
    }
}
