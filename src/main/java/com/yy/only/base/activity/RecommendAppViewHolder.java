/*
 * Holds a grid cell's icon and name views so that RecommendAppAdapter can reuse them.
 */
package com.yy.only.base.activity;

import android.widget.ImageView;
import android.widget.TextView;

final class RecommendAppViewHolder {
    ImageView icon;
    TextView name;
}
