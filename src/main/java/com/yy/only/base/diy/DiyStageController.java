/*
 * Owns one DiyStageView and the list of DiyElements placed on it. restore clears both, sets the
 * snapshot background, and adds one placeholder-filled element per model entry at that entry's
 * bounds. save reads each element's current margins and size back into a new StageModel, so
 * positions changed by dragging are what get stored. The element list is filled in the same order
 * as the stage's children, and save expects each element view to carry the stage's margin params.
 */
package com.yy.only.base.diy;

import android.content.Context;
import android.graphics.drawable.BitmapDrawable;
import android.os.Handler;
import android.os.Looper;
import android.view.View;

import com.yy.only.base.R;
import com.yy.only.base.callback.LockDiyStageCallback;
import com.yy.only.base.utils.StageSnapshot;
import com.yy.only.diy.model.StageModel;

import java.util.ArrayList;
import java.util.List;

/**
 * Builds a stage's view from its model and images, and saves the elements where they stand.
 */
public class DiyStageController {

    private final Context context;
    private final DiyStageView stageView;
    private final List<DiyElement> elements = new ArrayList<>();

    public DiyStageController(Context context) {
        this.context = context;
        this.stageView = new DiyStageView(context);
    }

    public DiyStageView getStageView() {
        return stageView;
    }

    public List<DiyElement> getElements() {
        return elements;
    }

    public void restore(StageModel model, StageSnapshot snapshot) {
        stageView.removeAllViews();
        elements.clear();
        // A snapshot without a background image clears the stage background instead of wrapping
        // null in a drawable.
        stageView.setBackground(snapshot.background == null ? null : new BitmapDrawable(context.getResources(), snapshot.background));
        for (StageModel.Element item : model.elements) {
            DiyElement element = new DiyElement(context, item.type);
            View placeholder = new View(context);
            placeholder.setBackgroundResource(R.drawable.diy_element);
            element.setContentView(placeholder);
            stageView.addElementView(element.getElementView(), item.left, item.top, item.width, item.height);
            elements.add(element);
        }
    }

    /** Stores the model off the main thread, then reports result 4 on the main thread. */
    public void save(final String stageKey, final LockDiyStageCallback callback) {
        callback.onStart();
        final StageModel model = new StageModel();
        for (DiyElement element : elements) {
            // The cast holds because addElementView gives each element view FrameLayout margin
            // params.
            DiyStageView.LayoutParams params = (DiyStageView.LayoutParams) element.getElementView().getLayoutParams();
            StageModel.Element item = new StageModel.Element();
            item.type = element.getElementType();
            item.left = params.leftMargin;
            item.top = params.topMargin;
            item.width = params.width;
            item.height = params.height;
            model.elements.add(item);
        }
        // Only the storing runs on the worker thread. The model is built beforehand on the
        // caller's thread because it reads view params.
        new Thread(() -> {
            model.save(stageKey);
            new Handler(Looper.getMainLooper()).post(() -> callback.onFinish(4));
        }).start();
    }
}
