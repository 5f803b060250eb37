/*
 * Restores the stage saved under STAGE_KEY together with its images, puts its view beneath the
 * editor's other views, and fades out a mask over half a second. The fade and the save each report
 * to a separate listener class that receives this activity.
 */
package com.yy.only.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;

import com.yy.only.base.R;
import com.yy.only.base.diy.DiyStageController;
import com.yy.only.base.utils.ImageUtils;
import com.yy.only.base.utils.StageSnapshot;
import com.yy.only.diy.model.StageModel;

/**
 * The lock-screen editor: after the intro, elements can be dragged; save stores them.
 */
public class LockDiyActivity extends Activity {

    /**
     * Shared with PasswordSettingActivity, so both screens load the same stage.
     */
    static final String STAGE_KEY = "lock";

    View maskView;
    /**
     * While true, taps on save are ignored, so overlapping saves cannot start.
     */
    boolean busy;
    private DiyStageController stageController;

    static void setEditable(LockDiyActivity activity, boolean editable) {
        activity.stageController.getStageView().setEditable(editable);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_lock_diy);
        stageController = new DiyStageController(this);
        stageController.restore(StageModel.load(STAGE_KEY), new StageSnapshot(ImageUtils.loadStageImages(STAGE_KEY)));
        ((ViewGroup) findViewById(R.id.fl_stage_container)).addView(stageController.getStageView(), 0);
        maskView = findViewById(R.id.v_mask);
        maskView.animate().alpha(0).setDuration(500).setListener(new LockDiyAnimatorListener(this));
        findViewById(R.id.btn_save).setOnClickListener(v -> {
            if (!busy) {
                stageController.save(STAGE_KEY, new LockDiyStageListener(this));
            }
        });
    }
}
