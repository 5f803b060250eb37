/*
 * Feeds the recommended-app grid from the activity's apps list. It inflates a cell with a holder
 * on first use and reuses it afterwards. It then loads the icon URL with Picasso and sets the app
 * name.
 */
package com.yy.only.base.activity;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;

import com.squareup.picasso.Picasso;
import com.yy.only.base.R;

final class RecommendAppAdapter extends BaseAdapter {
    final RecommendAppActivity activity;

    RecommendAppAdapter(RecommendAppActivity recommendAppActivity) {
        this.activity = recommendAppActivity;
    }

    @Override
    public final int getCount() {
        // A null list counts as empty, so the grid shows no cells before the apps are set.
        return this.activity.apps == null ? 0 : this.activity.apps.size();
    }

    @Override
    public final Object getItem(int position) {
        // Returns null, and getItemId returns 0, for every position; the click listener reads apps
        // by position instead.
        return null;
    }

    @Override
    public final long getItemId(int position) {
        return 0;
    }

    @Override
    public final View getView(int position, View view, ViewGroup viewGroup) {
        RecommendAppViewHolder recommendAppViewHolder;
        if (view == null) {
            view = LayoutInflater.from(viewGroup.getContext()).inflate(R.layout.item_grid_recommend_app, viewGroup, false);
            recommendAppViewHolder = new RecommendAppViewHolder();
            recommendAppViewHolder.icon = view.findViewById(R.id.img_app_logo);
            recommendAppViewHolder.name = view.findViewById(R.id.txt_app_name);
            // The holder is stored as the view's tag, so a recycled view skips the findViewById
            // lookups.
            view.setTag(recommendAppViewHolder);
        } else {
            recommendAppViewHolder = (RecommendAppViewHolder) view.getTag();
        }
        Picasso.with(this.activity).load(this.activity.apps.get(position).getAppIconUrl()).into(recommendAppViewHolder.icon);
        recommendAppViewHolder.name.setText(this.activity.apps.get(position).getAppName());
        return view;
    }
}
