package com.yy.only.base.report;

import com.umeng.analytics.MobclickAgent;
import com.yy.only.base.BaseApplication;

import java.util.HashMap;

/**
 * Reports an event with its details to analytics.
 */
public final class ReportManager {

    /**
     * Uses the application context, so callers need no context of their own.
     */
    public static void report(String event, HashMap<String, String> details) {
        MobclickAgent.onEvent(BaseApplication.getAppContext(), event, details);
    }
}
