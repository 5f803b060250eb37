/*
 * Uses a single-line field as the whole screen; its search action calls search, which asks the
 * shared LocationController to look up the trimmed text.
 */
package com.yy.only.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.yy.only.base.R;
import com.yy.only.base.manager.LocationController;
import com.yy.only.base.manager.LocationManager;

/**
 * City search: the search key looks up the typed city, and the screen closes once it is found.
 */
public class SearchActivity extends Activity {

    private EditText searchField;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        searchField = new EditText(this);
        searchField.setSingleLine();
        searchField.setHint(R.string.search_city);
        searchField.setImeOptions(EditorInfo.IME_ACTION_SEARCH);
        setContentView(searchField);
        searchField.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    void search() {
        LocationController controller = LocationManager.getInstance().getLocationController();
        // The callback is set before the search so an early answer is not missed; a null address
        // leaves the screen open for another try.
        controller.setCallback(address -> {
            if (address != null) {
                finish();
            }
        });
        controller.searchAddress(searchField.getText().toString().trim());
    }
}
