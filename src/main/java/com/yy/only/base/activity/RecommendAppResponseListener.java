/*
 * Handles the JSON reply to the recommendation request. Only app ads among the parsed ads are kept
 * as the activity's apps. The grid is resized to fit at most four rows, the adapter is refreshed
 * and the loading view is hidden. On error, the loading view is just hidden.
 */
package com.yy.only.base.activity;

import android.view.View;
import android.view.ViewGroup;

import com.duowan.mobile.netroid.Listener;
import com.duowan.mobile.netroid.NetroidError;
import com.yy.only.base.ad.model.AdModel;
import com.yy.only.base.ad.model.AppAdModel;
import com.yy.only.base.data.AdResponseParser;
import com.yy.only.base.utils.DensityUtils;

import java.util.List;

import org.json.JSONObject;

final class RecommendAppResponseListener extends Listener<JSONObject> {
    final RecommendAppActivity activity;

    RecommendAppResponseListener(RecommendAppActivity recommendAppActivity) {
        this.activity = recommendAppActivity;
    }

    @Override
    public final void onSuccess(JSONObject response) {
        List<AdModel> ads = AdResponseParser.parseAds(response);
        this.activity.apps.clear();
        for (AdModel adModel : ads) {
            if (adModel instanceof AppAdModel) {
                this.activity.apps.add(((AppAdModel) adModel).getAppModel());
            }
        }
        // row count, rounded up and capped at four rows
        int rows = Math.min((this.activity.apps.size() + this.activity.gridView.getNumColumns() - 1) / this.activity.gridView.getNumColumns(), 4);
        ViewGroup.LayoutParams layoutParams = this.activity.gridView.getLayoutParams();
        // The height is two 27 dp parts plus 82 dp per row plus 16 dp between rows. For 3 rows
        // that gives 54 + 246 + 32 = 332 dp, with each part converted to pixels separately.
        layoutParams.height = (DensityUtils.dpToPx(27.0f) * 2) + (DensityUtils.dpToPx(82.0f) * rows);
        layoutParams.height += DensityUtils.dpToPx(16.0f) * Math.max(0, rows - 1);
        this.activity.gridView.setLayoutParams(layoutParams);
        this.activity.adapter.notifyDataSetChanged();
        this.activity.loadingView.setVisibility(View.GONE);
    }

    @Override
    public final void onError(NetroidError netroidError) {
        this.activity.loadingView.setVisibility(View.GONE);
    }
}
