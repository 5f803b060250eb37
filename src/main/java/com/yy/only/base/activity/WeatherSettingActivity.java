/*
 * Shows the current city in one row built in code with the Row style; tapping the row opens
 * SearchActivity.
 */
package com.yy.only.base.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.manager.LocationManager;

/**
 * Weather settings: the current city, whose row opens the city search.
 */
public class WeatherSettingActivity extends Activity {

    private TextView cityView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        cityView = new TextView(this, null, 0, R.style.Row);
        setContentView(cityView);
        cityView.setOnClickListener(v -> startActivity(new Intent(this, SearchActivity.class)));
    }

    @Override
    protected void onResume() {
        super.onResume();
        // The text is set here rather than in onCreate so that a city chosen on the search screen
        // shows on return; with no address the city is empty.
        cityView.setText(getString(R.string.current_city, LocationManager.getInstance().getCurrentCity()));
    }
}
