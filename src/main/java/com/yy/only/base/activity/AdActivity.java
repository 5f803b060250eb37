/*
 * Presents one advertised app from the intent and lets a tap on its icon or name open or fetch it.
 * The extra must be an AppAdModel even though launch accepts any AdModel, since onCreate casts it.
 * The close button replaces this screen with the main screen.
 */
package com.yy.only.base.activity;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import com.squareup.picasso.Picasso;
import com.yy.only.base.R;
import com.yy.only.base.ad.model.AdModel;
import com.yy.only.base.ad.model.AppAdModel;
import com.yy.only.base.ad.model.AppModel;
import com.yy.only.base.manager.AppInstallManager;
import com.yy.only.base.service.DownloadService;
import com.yy.only.base.utils.PackageUtils;

/**
 * Shows an app ad: a tap opens the app if installed, else downloads it; closing goes to main.
 */
public class AdActivity extends Activity {

    public static void launch(Context context, AdModel adModel) {
        context.startActivity(new Intent(context, AdActivity.class).putExtra("KEY_AD", adModel));
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_ad);
        // Any other AdModel subclass passed to launch throws a ClassCastException here.
        final AppModel app = ((AppAdModel) getIntent().getSerializableExtra("KEY_AD")).getAppModel();
        ImageView icon = findViewById(R.id.iv_ad_app_icon);
        TextView name = findViewById(R.id.tv_ad_app_name);
        Picasso.with(this).load(app.getAppIconUrl()).into(icon);
        name.setText(app.getAppName());
        // The installed check runs at tap time, so an app installed after the screen opened is
        // opened rather than downloaded again.
        View.OnClickListener open = v -> {
            if (PackageUtils.isAppInstalled(app.getPackageName())) {
                AppInstallManager.getInstance().openApp(this, app);
            } else {
                DownloadService.startDownload(this, app);
            }
        };
        icon.setOnClickListener(open);
        name.setOnClickListener(open);
        findViewById(R.id.btn_close).setOnClickListener(v -> {
            // Main is started before finish, so the user lands there rather than on whatever was
            // beneath the ad.
            startActivity(new Intent(this, MyActivity.class));
            finish();
        });
    }
}
