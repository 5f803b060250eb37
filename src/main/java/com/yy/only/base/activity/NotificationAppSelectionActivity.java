/*
 * Shows the apps not yet chosen in a list; tapping one moves it to the chosen list and saves that
 * list as a comma-joined preference. The available apps are loaded on an io thread and delivered
 * on the main thread by separate loader and updater classes.
 */
package com.yy.only.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.ArrayAdapter;
import android.widget.ListView;

import com.yy.only.base.storage.PrefStorage;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import rx.Observable;
import rx.android.schedulers.AndroidSchedulers;
import rx.schedulers.Schedulers;

/**
 * Picks the apps whose notifications the lock screen shows; the choice is saved.
 */
public class NotificationAppSelectionActivity extends Activity {

    private static final String KEY_SELECTED = "PREFS_KEY_NOTIFICATION_SELECTED_APPS";

    final List<String> availableApps = new ArrayList<>();
    final List<String> selectedApps = new ArrayList<>();
    ArrayAdapter<String> adapter;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        String selected = PrefStorage.getString(KEY_SELECTED, "");
        // An empty stored value becomes an empty list, because splitting "" would give one empty
        // entry.
        selectedApps.addAll(selected.isEmpty() ? new ArrayList<>() : Arrays.asList(selected.split(",")));
        adapter = new ArrayAdapter<>(this, android.R.layout.simple_list_item_1, availableApps);
        ListView list = new ListView(this);
        list.setAdapter(adapter);
        list.setOnItemClickListener((parent, view, position, id) -> {
            // remove returns the tapped name, so the move is one step, and the adapter sees it
            // after notifyDataSetChanged. Example: with "a" chosen, tapping "b" stores "a,b".
            selectedApps.add(availableApps.remove(position));
            PrefStorage.putString(KEY_SELECTED, TextUtils.join(",", selectedApps));
            adapter.notifyDataSetChanged();
        });
        setContentView(list);
        Observable.create(new NotificationAppSelectionLoader(this)).subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread()).subscribe(new NotificationAppSelectionUpdater(this));
    }
}
