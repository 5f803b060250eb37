package com.yy.only.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.GridView;

import com.yy.only.base.R;
import com.yy.only.base.ad.model.AppModel;
import com.yy.only.base.data.AdResponseParser;

import java.util.ArrayList;
import java.util.List;

/**
 * Recommended apps: a grid of the advertised apps.
 */
public class RecommendAppActivity extends Activity {

    final List<AppModel> apps = new ArrayList<>();
    GridView gridView;
    RecommendAppAdapter adapter;
    View loadingView;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_recommend_app);
        gridView = findViewById(R.id.gv_apps);
        loadingView = findViewById(R.id.pb_loading);
        adapter = new RecommendAppAdapter(this);
        gridView.setAdapter(adapter);
        gridView.setOnItemClickListener(new RecommendAppItemClickListener(this));
        // The answer sizes the grid by its column count, which is known once the grid is laid out.
        gridView.post(() -> AdResponseParser.requestAds(20, new RecommendAppResponseListener(this)));
    }
}
