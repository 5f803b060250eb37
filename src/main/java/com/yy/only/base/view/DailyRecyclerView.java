/*
 * Lists the daily forecast top to bottom, one centered line per day: month-day and weekday, four
 * spaces, then the temperature. Each call clears and rebuilds the list, and dailyResult and its
 * list must not be null.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.yy.only.base.utils.WeatherUtil;

/**
 * The daily forecast, a row a day.
 */
public class DailyRecyclerView extends LinearLayout {

    public DailyRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setOrientation(VERTICAL);
    }

    public void setDailyData(WeatherUtil.DailyResult dailyResult) {
        removeAllViews();
        for (WeatherUtil.Result day : dailyResult.list) {
            addView(DailyOrHourRecyclerView.entryView(getContext(), day, "MM-dd E", "    "));
        }
    }
}
