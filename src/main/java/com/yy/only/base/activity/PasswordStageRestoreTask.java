/*
 * Restores the password screen's stage. Stage images for the activity's stageKey load in the
 * background. Then, on the main thread, the model and images are restored into the stage
 * controller and its view is added to the container. The element, panel and view setup run after
 * that.
 */
package com.yy.only.base.activity;

import android.os.AsyncTask;
import android.util.Log;
import android.view.ViewGroup;

import com.yy.only.base.utils.ImageUtils;
import com.yy.only.base.utils.StageSnapshot;
import com.yy.only.diy.model.StageModel;

final class PasswordStageRestoreTask extends AsyncTask<Void, Void, StageSnapshot> {
    final PasswordSettingActivity activity;
    final StageModel model;

    PasswordStageRestoreTask(PasswordSettingActivity passwordSettingActivity, StageModel stageModel) {
        this.activity = passwordSettingActivity;
        this.model = stageModel;
    }

    @Override
    protected final StageSnapshot doInBackground(Void... params) {
        return new StageSnapshot(ImageUtils.loadStageImages(this.activity.stageKey));
    }

    @Override
    protected final void onPostExecute(StageSnapshot stageSnapshot) {
        long startMillis = System.currentTimeMillis();
        // Without a controller, the restore and the view add are skipped, but the setup calls
        // below still run.
        if (this.activity.stageController != null) {
            this.activity.stageController.restore(this.model, stageSnapshot);
            // Logs how long the restore took, in milliseconds.
            Log.i("restore stage", String.valueOf(System.currentTimeMillis() - startMillis));
            this.activity.stageContainer.addView(this.activity.stageController.getStageView(),
                    new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT));
        }
        PasswordSettingActivity.setupElement(this.activity);
        PasswordSettingActivity.setupPanel(this.activity);
        PasswordSettingActivity.setupViews(this.activity);
    }
}
