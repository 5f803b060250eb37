package com.yy.only.base.activity;

import android.app.Activity;
import android.os.Bundle;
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
        setContentView(R.layout.activity_search);
        searchField = (EditText) findViewById(R.id.et_search);
        searchField.setOnEditorActionListener(new SearchEditorActionListener(this));
    }

    void search() {
        LocationController controller = LocationManager.getInstance().getLocationController();
        controller.setCallback(address -> {
            if (address != null) {
                finish();
            }
        });
        controller.searchAddress(searchField.getText().toString().trim());
    }
}
