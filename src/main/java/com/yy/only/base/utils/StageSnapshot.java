package com.yy.only.base.utils;

import android.graphics.Bitmap;

import java.util.Map;

/**
 * The images of a stage, ready to show: its background.
 */
public class StageSnapshot {

    public final Bitmap background;

    public StageSnapshot(Map<String, Bitmap> images) {
        // Null when the stage has no image named background.
        this.background = images.get("background");
    }
}
