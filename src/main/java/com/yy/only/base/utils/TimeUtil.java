package com.yy.only.base.utils;

import java.util.Calendar;

/**
 * The time now, and whether a moment falls in the day (6:00 to 18:00, local time).
 */
public final class TimeUtil {

    public static long now() {
        return System.currentTimeMillis();
    }

    public static boolean isDaytime(long time) {
        Calendar calendar = Calendar.getInstance();
        calendar.setTimeInMillis(time);
        int hour = calendar.get(Calendar.HOUR_OF_DAY);
        // Hour 6 counts as day and hour 18 as night, so 17:59 is day.
        return hour >= 6 && hour < 18;
    }
}
