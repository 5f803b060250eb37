/*
 * Builds one row of equal-width forecast cells from either the daily or the hourly result, chosen
 * by displayMode. Each setter stores its value and rebuilds the whole row at once, so the three
 * setters can be called in any order. The static entryView formats a single entry as its local
 * time above its truncated temperature, and DailyRecyclerView reuses it with its own pattern and
 * separator.
 */
package com.yy.only.base.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.yy.only.base.utils.WeatherUtil;

import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.List;
import java.util.Locale;

/**
 * One row of forecast entries: the days in mode 0, the hours in mode 1.
 */
public class DailyOrHourRecyclerView extends LinearLayout {

    /**
     * 0 picks the daily list; any other value picks the hourly list.
     */
    private int displayMode;
    private WeatherUtil.DailyResult dailyResult;
    private WeatherUtil.HourResult hourResult;

    public DailyOrHourRecyclerView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public void setDisplayMode(int displayMode) {
        this.displayMode = displayMode;
        update();
    }

    public void setDailyData(WeatherUtil.DailyResult dailyResult) {
        this.dailyResult = dailyResult;
        update();
    }

    public void setHourData(WeatherUtil.HourResult hourResult) {
        this.hourResult = hourResult;
        update();
    }

    private void update() {
        // Every call starts from an empty row, so repeated updates never stack old cells.
        removeAllViews();
        // A result not yet set leaves entries null, which the loop condition treats as empty, so
        // the row is just cleared.
        List<WeatherUtil.Result> entries = displayMode == 0 ? (dailyResult == null ? null : dailyResult.list)
                : (hourResult == null ? null : hourResult.list);
        for (int i = 0; entries != null && i < entries.size(); i++) {
            // Daily cells show the weekday ("E"); hourly cells show the hour, such as "14:00".
            // Each has a line break before its temperature.
            TextView entry = entryView(getContext(), entries.get(i), displayMode == 0 ? "E" : "HH:00", "\n");
            // Width 0 with weight 1 shares the row's width equally among the cells, whatever their
            // text.
            addView(entry, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1));
        }
    }

    /** A forecast entry: its time in the given pattern, then its temperature. */
    static TextView entryView(Context context, WeatherUtil.Result entry, String timePattern, String separator) {
        TextView view = new TextView(context);
        view.setGravity(Gravity.CENTER);
        // dt is read as seconds since the epoch and scaled to milliseconds. The int cast truncates
        // toward zero, so 21.7 shows as 21° and -0.5 as 0°.
        view.setText(new SimpleDateFormat(timePattern, Locale.getDefault()).format(new Date(entry.dt * 1000))
                + separator + (int) entry.main.temp + "°");
        return view;
    }
}
