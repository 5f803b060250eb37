/*
 * Lists files/stages/KEY and decodes each file into a map keyed by its name minus a trailing .png;
 * a missing folder yields an empty map.
 */
package com.yy.only.base.utils;

import android.graphics.Bitmap;
import android.graphics.BitmapFactory;

import com.yy.only.base.BaseApplication;

import java.io.File;
import java.util.HashMap;
import java.util.Map;

/**
 * Reads a stage's images from app storage (files/stages/KEY/NAME.png), by name.
 */
public final class ImageUtils {

    public static Map<String, Bitmap> loadStageImages(String stageKey) {
        Map<String, Bitmap> images = new HashMap<>();
        File[] files = new File(BaseApplication.getAppContext().getFilesDir(), "stages/" + stageKey).listFiles();
        for (int i = 0; files != null && i < files.length; i++) {
            // Only a final .png is stripped, so background.png maps to background, the key
            // StageSnapshot reads.
            images.put(files[i].getName().replaceFirst("\\.png$", ""), BitmapFactory.decodeFile(files[i].getPath()));
        }
        return images;
    }
}
