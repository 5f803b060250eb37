/*
 * Supplies the app list for notification selection as an Rx source. It reads a JSON list from
 * preferences, or uses the default app list when none is stored. It emits the list once and then
 * completes.
 */
package com.yy.only.base.activity;

import android.text.TextUtils;

import com.google.gson.Gson;
import com.yy.only.base.manager.AppInfoItem;
import com.yy.only.base.manager.DefaultAppListProvider;
import com.yy.only.base.storage.PrefStorage;

import java.util.List;

import rx.Observable;
import rx.Subscriber;

final class NotificationAppSelectionLoader implements Observable.OnSubscribe<List<AppInfoItem>> {
    final NotificationAppSelectionActivity activity;

    NotificationAppSelectionLoader(NotificationAppSelectionActivity notificationAppSelectionActivity) {
        this.activity = notificationAppSelectionActivity;
    }

    @Override
    public final void call(Subscriber<? super List<AppInfoItem>> subscriber) {
        String json = PrefStorage.getString("PREFS_KEY_NOTIFICATION_APP_LIST_JSON", "");
        // fall back to the default list when nothing was saved yet
        if (TextUtils.isEmpty(json)) {
            subscriber.onNext(DefaultAppListProvider.getDefaultApps());
        } else {
            // The type token gives Gson the generic element type, because a plain class literal
            // cannot express a List of AppInfoItem.
            subscriber.onNext(new Gson().fromJson(json, new NotificationAppTypeToken().getType()));
        }
        subscriber.onCompleted();
    }
}
