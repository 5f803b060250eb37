/*
 * Loads the stage stored under the lock stage key in a background task, then finds its password
 * element and adds a password panel to the stage container. The static setup methods take the
 * activity, so the restore task and the layout listener can call them. Confirming the panel saves
 * the password and closes the screen.
 */
package com.yy.only.base.activity;

import android.app.Activity;
import android.os.Bundle;
import android.view.View;
import android.widget.EditText;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.yy.only.base.R;
import com.yy.only.base.diy.DiyElement;
import com.yy.only.base.diy.DiyStageController;
import com.yy.only.base.storage.PrefStorage;
import com.yy.only.diy.model.StageModel;

/**
 * Sets the lock password in a panel placed beside the stage's password element.
 */
public class PasswordSettingActivity extends Activity {

    String stageKey = LockDiyActivity.STAGE_KEY;
    DiyStageController stageController;
    FrameLayout stageContainer;
    DiyElement passwordElement;
    View passwordPanel;

    static void setupElement(PasswordSettingActivity activity) {
        for (DiyElement element : activity.stageController.getElements()) {
            // Types 3 and 4 both qualify and the last match wins; the stage must hold at least one
            // such element.
            if (element.getElementType() == 3 || element.getElementType() == 4) {
                activity.passwordElement = element;
            }
        }
        activity.passwordElement.getElementView().getViewTreeObserver().addOnGlobalLayoutListener(new PasswordSettingLayoutListener(activity));
    }

    static void setupPanel(PasswordSettingActivity activity) {
        // Inflated without attaching so that the container's layout params apply, then added
        // explicitly.
        activity.passwordPanel = activity.getLayoutInflater().inflate(R.layout.panel_password, activity.stageContainer, false);
        EditText field = activity.passwordPanel.findViewById(R.id.et_password);
        activity.passwordPanel.findViewById(R.id.btn_confirm).setOnClickListener(v -> {
            // Stored under a key built from the stage key, for example KEY_PASSWORD_lock.
            PrefStorage.putString("KEY_PASSWORD_" + activity.stageKey, field.getText().toString());
            activity.finish();
        });
        activity.stageContainer.addView(activity.passwordPanel);
    }

    static void setupViews(PasswordSettingActivity activity) {
        ((TextView) activity.findViewById(R.id.tv_title)).setText(R.string.password_setting);
        activity.findViewById(R.id.tv_back).setOnClickListener(v -> activity.finish());
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_password_setting);
        stageContainer = findViewById(R.id.fl_stage_container);
        stageController = new DiyStageController(this);
        new PasswordStageRestoreTask(this, StageModel.load(stageKey)).execute();
    }
}
