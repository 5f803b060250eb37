/*
 * Robolectric tests that drive the app's screens through clicks, touches, broadcasts and looper
 * time. They check which screens start, what lands in PrefStorage, which broadcasts go out and
 * which events Stubs records. Helpers open a screen through its full lifecycle setup, idle the
 * main looper, send broadcasts and replay touch sequences. The fingerprint tests keep the last
 * FingerPrintActivity they opened in a field that hint() and fingerprints() read. Some tests call
 * Stubs.setUp for the stub server and config; Stubs.install makes a stub app count as installed
 * and returns its launcher component.
 */
package com.yy.only.base.activity;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.content.*;
import android.graphics.*;
import android.graphics.drawable.BitmapDrawable;
import android.hardware.fingerprint.FingerprintManager;
import android.os.*;
import android.provider.Settings;
import android.view.*;
import android.view.inputmethod.InputMethodManager;
import android.webkit.WebView;
import android.widget.*;

import com.yy.only.base.R;
import com.yy.only.base.accessibility.AutoFixActivity;
import com.yy.only.base.ad.model.*;
import com.yy.only.base.config.*;
import com.yy.only.base.diy.DiyElementView;
import com.yy.only.base.service.DownloadService;
import com.yy.only.base.storage.PrefStorage;
import com.yy.only.base.utils.DensityUtils;
import com.yy.only.diy.model.StageModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadow.api.Shadow;
import org.robolectric.shadows.*;

import java.io.*;
import java.time.Duration;
import java.util.List;

@RunWith(RobolectricTestRunner.class)
public class ScreensTest {

    private static <T extends android.app.Activity> T open(Class<T> screen) {
        // setup runs the lifecycle up to a resumed, visible screen.
        return Robolectric.buildActivity(screen).setup().get();
    }

    private static View banner() {
        // Each call opens a new main screen, so a second call shows what a fresh screen displays.
        return open(MyActivity.class).findViewById(R.id.tv_compatibility_hint);
    }

    @Test
    public void bannerClickHidesItForGoodAndAutoFixesWhereSupportedThenShowsHelpWhoseCloseButtonEndsIt() throws Exception {
        // With the manufacturer set to Xiaomi, the first click opens the app's details settings.
        ShadowBuild.setManufacturer("Xiaomi");
        View banner = banner();
        banner.performClick();
        assertEquals(View.GONE, banner.getVisibility());
        assertEquals(Settings.ACTION_APPLICATION_DETAILS_SETTINGS, Stubs.nextActivity().getAction());
        // A freshly opened main screen also keeps the banner hidden, so the hiding is stored, not
        // just applied to one view.
        assertEquals(View.GONE, banner().getVisibility());
        // The second click on the same banner opens the help screen instead.
        banner.performClick();
        HelpActivity help = Robolectric.buildActivity(HelpActivity.class, Stubs.nextActivity()).setup().get();
        TextView text = help.dialog.findViewById(R.id.tv_help);
        assertEquals(help.getString(R.string.help_compatibility), text.getText().toString());
        help.dialog.findViewById(R.id.btn_close).performClick();
        // Lets the dismissal and finish posted to the looper run.
        idleFor(0);
        assertFalse(help.dialog.isShowing());
        assertTrue(help.isFinishing());
    }

    @Test
    public void adTapDownloadsAnAppNotInstalledOrOpensAnInstalledOneAndCloseGoesToMain() throws Exception {
        Stubs.setUp();
        AppModel app = new AppModel("com.example.notes", "Notes", "http://img.stub.example/icon/notes.png",
                "http://dl.stub.example/com.example.notes.apk");
        Intent intent = new Intent(getApplication(), AdActivity.class).putExtra("KEY_AD", new AppAdModel(app));
        AdActivity activity = Robolectric.buildActivity(AdActivity.class, intent).setup().get();
        TextView name = activity.findViewById(R.id.tv_ad_app_name);
        assertEquals("Notes", name.getText().toString());
        name.performClick();
        // The click starts the download service, which the test then runs by hand. When it
        // finishes, it starts the package installer on the downloaded, non-empty file.
        Intent download = shadowOf(getApplication()).getNextStartedService();
        Robolectric.buildIntentService(DownloadService.class, download).create().startCommand(0, 1);
        Intent install = Stubs.nextActivity();
        assertEquals("application/vnd.android.package-archive", install.getType());
        assertTrue(new File(install.getData().getPath()).length() > 0);

        // Once the app counts as installed, the same tap opens its launcher activity instead of
        // downloading.
        ComponentName launcher = Stubs.install("notes");
        name.performClick();
        assertEquals(launcher, Stubs.nextActivity().getComponent());
        activity.findViewById(R.id.btn_close).performClick();
        assertEquals(MyActivity.class.getName(), Stubs.nextScreen());
        assertTrue(activity.isFinishing());
    }

    @Test
    public void lockSwitchStoresItsStateAndBroadcastsOnlyWhenTurnedOff() {
        Switch lockSwitch = open(LockSettingActivity.class).findViewById(R.id.sw_enable_lock);
        assertTrue(lockSwitch.isChecked());
        // Turning the switch off stores false and sends the disable broadcast. Turning it back on
        // stores true but sends nothing, so one broadcast remains, while both turns are logged as
        // events.
        lockSwitch.setChecked(false);
        assertFalse(PrefStorage.getBoolean("enable_lock_fun", true));
        List<Intent> broadcasts = shadowOf(getApplication()).getBroadcastIntents();
        assertEquals("com.yy.only.ACTION_DISABLE_LOCK", broadcasts.get(0).getAction());
        lockSwitch.setChecked(true);
        assertTrue(PrefStorage.getBoolean("enable_lock_fun", false));
        assertEquals(1, broadcasts.size());
        assertEquals(List.of("disable_lock", "enable_lock"), Stubs.events());
    }

    private static ViewGroup fixes() {
        // The first child of the content frame holds one row per fix.
        return (ViewGroup) ((ViewGroup) open(AutoFixActivity.class).findViewById(android.R.id.content)).getChildAt(0);
    }

    @Test
    public void eachSettingsRowOpensItsScreenAndStewardAutoFixesWhereSupportedAndFeedbackRowsOpenTheirScreenAndFinish() throws Exception {
        LockSettingActivity activity = open(LockSettingActivity.class);
        // rows and screens are paired by index.
        int[] rows = {R.id.row_close_other_lock, R.id.row_notification, R.id.row_shortcut, R.id.row_weather, R.id.row_steward};
        Class<?>[] screens = {CloseOtherLockScreenEntryActivity.class, NotificationSettingActivity.class,
                ShortcutSettingActivity.class, WeatherSettingActivity.class, CompatibleSettingActivity.class};
        for (int i = 0; i < rows.length; i++) {
            activity.findViewById(rows[i]).performClick();
            assertEquals(screens[i].getName(), Stubs.nextScreen());
        }
        // From the feedback screen, the close-other-lock row opens its entry screen and the
        // steward row opens auto-fix, and feedback finishes either way.
        for (int row : new int[] {R.id.row_close_other_lock, R.id.row_steward}) {
            FeedbackActivity feedback = open(FeedbackActivity.class);
            feedback.findViewById(row).performClick();
            assertEquals((row == R.id.row_steward ? AutoFixActivity.class : screens[0]).getName(), Stubs.nextScreen());
            assertTrue(feedback.isFinishing());
        }
        // Before this, steward opened the compatibility settings; as Xiaomi it opens auto-fix
        // instead.
        ShadowBuild.setManufacturer("Xiaomi");
        activity.findViewById(R.id.row_steward).performClick();
        assertEquals(AutoFixActivity.class.getName(), Stubs.nextScreen());
        ViewGroup fixes = fixes();
        // Tapping the first fix opens the overlay-permission settings. The list still has one row,
        // both on this screen and on a newly opened one.
        fixes.getChildAt(0).performClick();
        assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Stubs.nextActivity().getAction());
        assertEquals(1, fixes.getChildCount());
        assertEquals(1, fixes().getChildCount());
        // One event for each close-other-lock and steward click across both screens, in click
        // order.
        assertEquals(List.of("close_other_lock", "stewardSettingClickCount", "close_other_lock", "stewardSettingClickCount",
                "stewardSettingClickCount"), Stubs.events());
    }

    @Test
    public void feedbackFieldTurnsInputOnAtItsFirstFocusAndKeepsInViewWhileActive() {
        FeedbackActivity activity = open(FeedbackActivity.class);
        // A 5000 px tall field means focusing it has to scroll the scroll view to keep it in view.
        activity.feedbackField.setLayoutParams(new LinearLayout.LayoutParams(-1, 5000));
        InputMethodManager keyboard = activity.getSystemService(InputMethodManager.class);
        // Two rounds: input turns on at each focus, but the keyboard shows only at the first, even
        // after being hidden between rounds.
        for (int i = 0; i < 2; i++) {
            activity.scrollView.scrollTo(0, 0);
            activity.feedbackField.clearFocus();
            activity.feedbackField.requestFocus();
            assertTrue(activity.inputActive);
            assertEquals(i == 0, shadowOf(keyboard).isSoftInputVisible());
            idleFor(0);
            // Focusing scrolled the view down toward the field.
            assertTrue(activity.scrollView.getScrollY() > 0);
            keyboard.hideSoftInputFromWindow(activity.feedbackField.getWindowToken(), 0);
        }
    }

    private static FrameLayout.LayoutParams params(View view) {
        return (FrameLayout.LayoutParams) view.getLayoutParams();
    }

    private static void drag(View view) {
        // Down at 0, then move and up at 50 on both axes, so a draggable view shifts 50 px.
        for (int[] touch : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 50}, {MotionEvent.ACTION_UP, 50}}) {
            view.dispatchTouchEvent(MotionEvent.obtain(0, 0, touch[0], touch[1], touch[1], 0));
        }
    }

    private static PasswordSettingActivity passwordScreen() throws Exception {
        PasswordSettingActivity activity = open(PasswordSettingActivity.class);
        // -1 is FrameLayout's unspecified gravity, so this waits until the panel exists and has
        // been placed.
        Stubs.waitFor(() -> activity.passwordPanel != null && params(activity.passwordPanel).gravity != -1);
        return activity;
    }

    @Test
    public void introEnablesDraggingAndSaveStoresWhatThePasswordScreenRestores() throws Exception {
        LockDiyActivity editor = open(LockDiyActivity.class);
        // The first element on the stage inside the stage container.
        View element = ((ViewGroup) ((ViewGroup) editor.findViewById(R.id.fl_stage_container)).getChildAt(0)).getChildAt(0);
        int left = params(element).leftMargin;
        // After a second the intro mask is hidden, and dragging works from then on.
        idleFor(1000);
        assertEquals(View.INVISIBLE, editor.maskView.getVisibility());
        drag(element);
        assertEquals(left + 50, params(element).leftMargin);
        editor.findViewById(R.id.btn_save).performClick();
        // Saving runs in the background while busy stays true.
        assertTrue(editor.busy);
        Stubs.waitFor(() -> !editor.busy);
        // A drag after saving leaves the element where it was saved.
        drag(element);
        assertEquals(left + 50, params(element).leftMargin);
        // The password screen loads the saved stage, with its password element at the dragged
        // position.
        assertEquals(left + 50, params(passwordScreen().passwordElement.getElementView()).leftMargin);
    }

    @Test
    public void passwordScreenRestoresImagesAndPlacesThePanelOnceByTheRules() throws Exception {
        // A background image in the lock stage's folder, which the password screen must restore as
        // its stage background.
        File images = new File(getApplication().getFilesDir(), "stages/lock");
        images.mkdirs();
        try (OutputStream out = new FileOutputStream(new File(images, "background.png"))) {
            Bitmap.createBitmap(4, 4, Bitmap.Config.ARGB_8888).compress(Bitmap.CompressFormat.PNG, 100, out);
        }
        // Each case gives element type, top, height and expected panel gravity; width is fixed at
        // 100. Every pass overwrites the saved lock stage.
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
            // Type 3 adds 100 px below the element in the top placement; type 4 adds none.
            int extra = item[0] == 4 ? 0 : 100;
            assertEquals(item[3], panel.gravity);
            if (item[3] == Gravity.CENTER) {
                // A centered panel keeps no bottom margin.
                assertEquals(0, panel.bottomMargin);
            } else if (panel.gravity == (Gravity.BOTTOM | Gravity.CENTER_HORIZONTAL)) {
                // Measured from the element's top: for type 4 at top 300 the margin is the
                // container height minus 310, and for type 3 it is that height minus 200.
                assertEquals(activity.stageContainer.getHeight() - item[1] + (item[0] == 4 ? -10 : 100), panel.bottomMargin);
            } else {
                // For example, type 4 at top 0 with height 50 gives 50, and type 3 at top 20 gives
                // 20 + 50 + 100 = 170.
                assertEquals(item[1] + item[2] + extra, panel.topMargin);
            }
        }
        PasswordSettingActivity activity = passwordScreen();
        ((EditText) activity.findViewById(R.id.et_password)).setText("2468");
        // Confirm stores the typed password under the lock stage's key.
        activity.findViewById(R.id.btn_confirm).performClick();
        assertEquals("2468", PrefStorage.getString("KEY_PASSWORD_lock", ""));
    }

    private static Intent screenOff() {
        // Screen off is what starts the lock screen; the started activity, if any, is returned.
        getApplication().sendBroadcast(new Intent(Intent.ACTION_SCREEN_OFF));
        idleFor(0);
        return shadowOf(getApplication()).getNextStartedActivity();
    }

    private static void broadcast(String action) {
        getApplication().sendBroadcast(new Intent(action));
        idleFor(0);
    }

    @Test
    public void screenOffOpensItAndResumedItShowsThePageUntilUnlockOrDisable() throws Exception {
        Stubs.setUp();
        ActivityController<LockScreenActivity> controller = Robolectric.buildActivity(LockScreenActivity.class, screenOff());
        LockScreenActivity activity = controller.create().start().get();
        // Showing before resume keeps the content invisible; it appears once the screen is resumed
        // and visible.
        new LockScreenShowRunnable(activity).run();
        assertEquals(View.INVISIBLE, activity.contentView.getVisibility());
        controller.resume().visible();
        idleFor(0);
        assertEquals(View.VISIBLE, activity.contentView.getVisibility());
        // The page's second child is a DIY element view.
        assertTrue(((ViewGroup) activity.findViewById(R.id.ll_lock_page)).getChildAt(1) instanceof DiyElementView);
        // The unlock broadcast and the disable broadcast each finish the lock screen.
        broadcast("com.yy.only.ACTION_UNLOCK_BY_USER");
        assertTrue(activity.isFinishing());
        activity = open(LockScreenActivity.class);
        broadcast("com.yy.only.ACTION_DISABLE_LOCK");
        assertTrue(activity.isFinishing());
        // With the lock off in preferences, screen off starts nothing.
        PrefStorage.putBoolean("enable_lock_fun", false);
        assertNull(screenOff());
    }

    @Test
    public void fixBannerOpensOverlaySettingsTwiceThenHelpReportsAndCloses() throws Exception {
        // Without overlay permission, the fix banner is tried three times.
        ShadowSettings.setCanDrawOverlays(false);
        for (int i = 0; i < 3; i++) {
            LockScreenActivity activity = open(LockScreenActivity.class);
            activity.findViewById(R.id.tv_lock_fix).performClick();
            assertTrue(activity.isFinishing());
            // The first two clicks go through the mask screen to overlay settings with a toast and
            // no animation, and screen off meanwhile starts no lock screen. The third opens help
            // and logs the failure with the device model.
            if (i < 2) {
                assertEquals(MaskActivity.class.getName(), Stubs.nextScreen());
                assertEquals(Settings.ACTION_MANAGE_OVERLAY_PERMISSION, Stubs.nextActivity().getAction());
                assertEquals(activity.getString(R.string.lock_error_msg), ShadowToast.getTextOfLatestToast());
                assertEquals(R.anim.no_animation, shadowOf(activity).getPendingTransitionEnterAnimationResourceId());
                assertNull(screenOff());
            } else {
                assertEquals(HelpActivity.class.getName(), Stubs.nextScreen());
                String events = Stubs.events().toString();
                assertTrue(events.contains("floatwindow_show_exception2 {"));
                assertTrue(events.contains("device_model=" + android.os.Build.MODEL));
            }
        }
    }

    /**
     * Set by open(boolean) and read by hint() and fingerprints().
     */
    private FingerPrintActivity activity;

    private FingerPrintActivity open(boolean unlock) {
        Intent intent = new Intent(getApplication(), FingerPrintActivity.class).putExtra("KEY_SHOULD_UNLOCK", unlock);
        return activity = Robolectric.buildActivity(FingerPrintActivity.class, intent).setup().get();
    }

    private String hint() {
        return ((TextView) activity.findViewById(R.id.tv_fingerprint_hint)).getText().toString();
    }

    private ShadowFingerprintManager fingerprints() {
        // The Robolectric shadow of the activity's fingerprint service, used to fake scans.
        return Shadow.extract(activity.getSystemService(FingerprintManager.class));
    }

    private static void idleFor(long millis) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(millis));
    }

    @Test
    public void noMatchShowsErrorUntilRetryAndSuccessIsStoredThenUnlocks() {
        open(true);
        // A failed match shows the error text and background, which revert after a second.
        fingerprints().authenticationFails();
        idleFor(0);
        assertEquals(activity.getString(R.string.verify_failed_please_try_again), hint());
        assertEquals(R.drawable.fingerprint_verify_dialog_error, shadowOf(activity.dialogView.getBackground()).getCreatedFromResId());
        idleFor(1000);
        assertEquals(activity.getString(R.string.verify_the_fingerprint_and_unlock), hint());
        assertEquals(R.drawable.fingerprint_verfiy_dialog, shadowOf(activity.dialogView.getBackground()).getCreatedFromResId());
        fingerprints().authenticationSucceeds();
        idleFor(0);
        assertEquals(activity.getString(R.string.fingerprint_vertify_success), hint());
        // Success is stored in preferences, and half a second later the screen finishes and
        // broadcasts unlock, since it was opened with unlock true.
        assertTrue(PrefStorage.getBoolean("PREFERENCE_KEY_HAS_FINGER_PRINT", false));
        assertFalse(activity.isFinishing());
        idleFor(500);
        assertTrue(activity.isFinishing());
        assertEquals("com.yy.only.ACTION_UNLOCK_BY_USER", shadowOf(getApplication()).getBroadcastIntents().get(0).getAction());
    }

    @Test
    public void helpAndErrorCodesShowTheirTextAndLockoutEndsInADialog() {
        // Messages are fed straight to the handler, and the hint shows the text for each what and
        // arg1 pair.
        FingerPrintHandler handler = new FingerPrintHandler(open(false));
        handler.handleMessage(handler.obtainMessage(1003, 1, 0));
        assertEquals("请按紧指纹键", hint());
        handler.handleMessage(handler.obtainMessage(1002, 3, 0));
        assertEquals("识别超时", hint());
        idleFor(1000);
        // This error code brings up no dialog after a second; code 7 does.
        assertNull(ShadowAlertDialog.getLatestAlertDialog());
        handler.handleMessage(handler.obtainMessage(1002, 7, 0));
        idleFor(1000);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        // Confirming the dialog finishes the screen without any unlock broadcast, as it was opened
        // with unlock false.
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertFalse(dialog.isShowing());
        assertTrue(activity.isFinishing());
        assertTrue(shadowOf(getApplication()).getBroadcastIntents().isEmpty());
    }

    @Test
    public void recommendedAppsFillTheGridWithAppAdsAndATapOpensOrDownloads() throws Exception {
        Config config = Stubs.setUp();
        ComponentName installed = Stubs.install("weather");
        RecommendAppActivity activity = open(RecommendAppActivity.class);
        // The loading view going away marks the app list as loaded.
        Stubs.waitFor(() -> activity.loadingView.getVisibility() == View.GONE);
        assertEquals(13, activity.apps.size());
        // The grid is sized to its content: 27 dp twice, 82 dp four times and 16 dp three times,
        // so at density 1 it is 54 + 328 + 48 = 430 px.
        assertEquals(DensityUtils.dpToPx(27) * 2 + DensityUtils.dpToPx(82) * 4 + DensityUtils.dpToPx(16) * 3, activity.gridView.getLayoutParams().height);
        // Item 0 is the installed weather app, so it opens and the screen finishes; item 1 starts
        // a download instead.
        activity.gridView.performItemClick(null, 0, 0);
        assertEquals(installed, Stubs.nextActivity().getComponent());
        assertTrue(activity.isFinishing());
        activity.gridView.performItemClick(null, 1, 1);
        assertEquals(DownloadService.class.getName(), shadowOf(getApplication()).getNextStartedService().getComponent().getClassName());
        // A broken server URL leaves the grid empty once loading ends.
        config.server_url += "/gone";
        RecommendAppActivity failed = open(RecommendAppActivity.class);
        Stubs.waitFor(() -> failed.loadingView.getVisibility() == View.GONE);
        assertEquals(0, failed.gridView.getCount());
    }

    @Test
    public void notificationAppsLoadDefaultOrSavedListWithoutSelectedAppsAndATapSelects() throws Exception {
        Stubs.install("weather");
        NotificationAppSelectionActivity activity = open(NotificationAppSelectionActivity.class);
        // With no saved list, the installed weather app shows as available, and tapping it selects
        // it.
        Stubs.waitFor(() -> activity.availableApps.contains("com.example.weather"));
        ListView list = (ListView) ((ViewGroup) activity.findViewById(android.R.id.content)).getChildAt(0);
        list.performItemClick(null, activity.availableApps.indexOf("com.example.weather"), 0);
        assertTrue(activity.selectedApps.contains("com.example.weather"));
        // Of a saved list with weather and notes, weather, already selected by the earlier tap, is
        // left out.
        PrefStorage.putString("PREFS_KEY_NOTIFICATION_APP_LIST_JSON", "[{\"packageName\":\"com.example.weather\"},{\"packageName\":\"com.example.notes\"}]");
        NotificationAppSelectionActivity saved = open(NotificationAppSelectionActivity.class);
        Stubs.waitFor(() -> !saved.availableApps.isEmpty());
        assertEquals(List.of("com.example.notes"), saved.availableApps);
    }

    @Test
    public void wallpaperLoadsTheConfiguredPageAndCloseFinishes() {
        OnlineWallpaperActivity activity = open(OnlineWallpaperActivity.class);
        idleFor(0);
        WebView page = activity.findViewById(R.id.wv_wallpaper);
        // The page URL comes from the stub config.
        assertEquals("http://wallpaper.stub.example/", shadowOf(page).getLastLoadedUrl());
        activity.findViewById(R.id.btn_close).performClick();
        assertTrue(activity.isFinishing());
    }

    @Test
    public void permissionDialogButtonRequestsThePermissionsAndTheResultFinishes() {
        PermissionActivity activity = open(PermissionActivity.class);
        AlertDialog dialog = ShadowAlertDialog.getLatestAlertDialog();
        dialog.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        idleFor(0);
        assertFalse(dialog.isShowing());
        ShadowActivity.PermissionsRequest request = shadowOf(activity).getLastRequestedPermission();
        // The dialog's button asks for coarse location under code 10160, and a granted result
        // finishes the screen.
        assertEquals(10160, request.requestCode);
        assertArrayEquals(new String[] {android.Manifest.permission.ACCESS_COARSE_LOCATION}, request.requestedPermissions);
        activity.onRequestPermissionsResult(10160, request.requestedPermissions, new int[] {0});
        assertTrue(activity.isFinishing());
    }
}
