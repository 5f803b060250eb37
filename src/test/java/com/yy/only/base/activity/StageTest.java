package com.yy.only.base.activity;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.os.*;
import android.view.*;
import android.widget.*;

import com.yy.only.base.R;
import com.yy.only.base.config.Stubs;
import com.yy.only.base.storage.PrefStorage;
import com.yy.only.diy.model.StageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;

import java.io.*;
import java.time.Duration;

@RunWith(RobolectricTestRunner.class)
public class StageTest {

    private static FrameLayout.LayoutParams params(View view) {
        return (FrameLayout.LayoutParams) view.getLayoutParams();
    }

    private static void drag(View view) {
        for (int[] touch : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 50}, {MotionEvent.ACTION_UP, 50}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], touch[1], touch[1], 0));
        }
    }

    private static PasswordSettingActivity passwordScreen() throws Exception {
        PasswordSettingActivity activity = Robolectric.buildActivity(PasswordSettingActivity.class).setup().get();
        Stubs.waitFor(() -> activity.passwordPanel != null && params(activity.passwordPanel).gravity != -1);
        return activity;
    }

    @Test
    public void introEnablesDraggingAndSaveStoresWhatThePasswordScreenRestores() throws Exception {
        LockDiyActivity editor = Robolectric.buildActivity(LockDiyActivity.class).setup().get();
        View element = ((ViewGroup) ((ViewGroup) editor.findViewById(R.id.fl_stage_container)).getChildAt(0)).getChildAt(0);
        int left = params(element).leftMargin;
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        assertEquals(View.INVISIBLE, editor.maskView.getVisibility());
        drag(element);
        assertEquals(left + 50, params(element).leftMargin);
        editor.findViewById(R.id.btn_save).performClick();
        assertTrue(editor.busy);
        Stubs.waitFor(() -> !editor.busy);
        drag(element);
        assertEquals(left + 50, params(element).leftMargin);
        assertEquals(left + 50, params(passwordScreen().passwordElement.getElementView()).leftMargin);
    }

    @Test
    public void passwordScreenRestoresImagesAndPlacesThePanelOnceByTheRules() throws Exception {
        File images = new File(RuntimeEnvironment.getApplication().getFilesDir(), "stages/lock");
        images.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(images, "background.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        int[][] cases = {{4, 300, 50, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL}, {4, 0, 50, Gravity.TOP | Gravity.CENTER_HORIZONTAL},
                {3, 0, 5000, Gravity.CENTER}, {3, 300, 50, Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL}, {3, 20, 50, Gravity.TOP | Gravity.CENTER_HORIZONTAL}};
        for (int[] item : cases) {
            StageModel model = new StageModel();
            model.elements.add(new StageModel.Element());
            model.elements.get(0).type = item[0];
            model.elements.get(0).top = item[1];
            model.elements.get(0).height = item[2];
            model.elements.get(0).width = 100;
            model.save("lock");
            PasswordSettingActivity activity = passwordScreen();
            assertTrue(activity.stageController.getStageView().getBackground() instanceof BitmapDrawable);
            FrameLayout.LayoutParams panel = params(activity.passwordPanel);
            int extra = item[0] == 4 ? 0 : 100;
            assertEquals(item[3], panel.gravity);
            if (item[3] == Gravity.CENTER) {
                assertEquals(0, panel.bottomMargin);
            } else if (panel.gravity == (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)) {
                assertEquals(activity.stageContainer.getHeight() - item[1] + (item[0] == 4 ? -10 : 100), panel.bottomMargin);
            } else {
                assertEquals(item[1] + item[2] + extra, panel.topMargin);
            }
        }
        PasswordSettingActivity activity = passwordScreen();
        ((EditText) activity.findViewById(R.id.et_password)).setText("2468");
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals("2468", PrefStorage.getString("KEY_PASSWORD_lock", ""));
    }
}
