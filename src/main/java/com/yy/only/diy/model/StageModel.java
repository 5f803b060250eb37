package com.yy.only.diy.model;

import android.content.res.Resources;
import android.text.TextUtils;

import com.google.gson.Gson;
import com.yy.only.base.storage.PrefStorage;

import java.util.ArrayList;
import java.util.List;

/**
 * A stage's elements (type and bounds in px; types 3 and 4 are passwords), stored as JSON.
 */
public class StageModel {

    public static class Element {
        public int type;
        public int left;
        public int top;
        public int width;
        public int height;
    }

    public List<Element> elements = new ArrayList<>();

    /** The stage stored under the key; one never saved is one password element in the middle. */
    public static StageModel load(String stageKey) {
        // An absent key reads as empty and falls through to the default stage.
        String json = PrefStorage.getString("KEY_STAGE_" + stageKey, "");
        if (!TextUtils.isEmpty(json)) {
            return new Gson().fromJson(json, StageModel.class);
        }
        StageModel model = new StageModel();
        Element password = new Element();
        password.type = 3;
        // A 200dp square at the screen's centre. At density 3 on 1080x1920 pixels it is 600px,
        // with left 240 and top 660.
        password.width = password.height = (int) (200 * Resources.getSystem().getDisplayMetrics().density);
        password.left = (Resources.getSystem().getDisplayMetrics().widthPixels - password.width) / 2;
        password.top = (Resources.getSystem().getDisplayMetrics().heightPixels - password.height) / 2;
        model.elements.add(password);
        return model;
    }

    public void save(String stageKey) {
        PrefStorage.putString("KEY_STAGE_" + stageKey, new Gson().toJson(this));
    }
}
