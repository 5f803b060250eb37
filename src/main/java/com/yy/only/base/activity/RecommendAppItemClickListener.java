/*
 * Acts on a tapped recommended app. It opens the app when its package is installed, or otherwise
 * starts a download through the download service. It finishes the activity in both cases.
 */
package com.yy.only.base.activity;

import android.view.View;
import android.widget.AdapterView;

import com.yy.only.base.ad.model.AppModel;
import com.yy.only.base.manager.AppInstallManager;
import com.yy.only.base.service.DownloadService;
import com.yy.only.base.utils.PackageUtils;

final class RecommendAppItemClickListener implements AdapterView.OnItemClickListener {
    final RecommendAppActivity activity;

    RecommendAppItemClickListener(RecommendAppActivity recommendAppActivity) {
        this.activity = recommendAppActivity;
    }

    @Override
    public final void onItemClick(AdapterView<?> adapterView, View view, int position, long id) {
        // Looks the app up by position in the activity's list, the same list the adapter reads,
        // because the adapter's getItem returns null.
        AppModel appModel = this.activity.apps.get(position);
        // open the app if installed, otherwise download it
        if (PackageUtils.isAppInstalled(appModel.getPackageName())) {
            AppInstallManager.getInstance().openApp(this.activity, appModel);
        } else {
            DownloadService.startDownload(this.activity, appModel);
        }
        this.activity.finish();
    }
}
