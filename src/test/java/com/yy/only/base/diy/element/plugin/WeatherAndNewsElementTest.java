/*
 * Robolectric tests that drive WeatherAndNewsElement against the in-process stub server. Each test
 * starts from a fresh config from Stubs.setUp, builds elements on a newly set up Activity, and
 * feeds them input: location fixes, LocationManager addresses, clicks, touches, WebViewClient
 * callbacks and the unlock broadcast. Replies to background requests arrive on the main looper, so
 * checks on fetched data wait through Stubs.waitFor. View lookups always read the element built
 * last.
 */
package com.yy.only.base.diy.element.plugin;

import static org.junit.Assert.*;
import static org.robolectric.RuntimeEnvironment.getApplication;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.*;
import android.view.*;
import android.view.inputmethod.EditorInfo;
import android.webkit.*;
import android.widget.*;

import com.yy.only.base.R;
import com.yy.only.base.activity.SearchActivity;
import com.yy.only.base.config.*;
import com.yy.only.base.manager.LocationManager;
import com.yy.only.base.model.AddressModel;
import com.yy.only.base.storage.PrefStorage;
import com.yy.only.location.LocationPresenter;

import org.junit.*;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.util.*;

import pl.droidsonroids.gif.GifDrawable;

@RunWith(RobolectricTestRunner.class)
public class WeatherAndNewsElementTest {

    /**
     * Stubs.setUp clears ConfigManager.instance, so each test gets a newly read config; the first
     * test changes its server_url to make fetches fail.
     */
    private Config config;
    /**
     * Set by each call to element(), so view() and text() switch to the newest element as soon as
     * another one is built.
     */
    private WeatherAndNewsElement element;

    @Before
    public void setUp() throws Exception {
        config = Stubs.setUp();
    }

    private WeatherAndNewsElement element() {
        // Every call builds a new element on its own Activity, which is how the tests see what a
        // fresh element shows from cached or shared state.
        return element = new WeatherAndNewsElement(Robolectric.buildActivity(Activity.class).setup().get());
    }

    private <T extends View> T view(int id) {
        // The caller's variable type picks T, so a wrong type fails with ClassCastException at the
        // call site.
        return element.getElementView().findViewById(id);
    }

    private String text(int id) {
        return ((TextView) view(id)).getText().toString();
    }

    @Test
    public void locatesWithoutCacheShowsCacheAfterAndShowsFailuresWithTheirMessage() throws Exception {
        Stubs.locateAt(39.9, 116.4);
        element();
        // The fix at 39.9, 116.4 has to be resolved and its forecast fetched before the
        // temperature appears, so this waits instead of reading at once.
        Stubs.waitFor(() -> text(R.id.tv_temp).equals("21"));
        assertEquals("Beijing", text(R.id.tv_city));
        assertEquals("晴", text(R.id.tv_weather));
        assertNotNull(((ImageView) view(R.id.iv_current_weather_icon)).getDrawable());
        // No wait here: a second element must show Beijing and 21 at once, which only the cache
        // left by the first one can supply.
        element();
        assertEquals("Beijing", text(R.id.tv_city));
        assertEquals("21", text(R.id.tv_temp));

        // Emptying the stored forecast and pointing the server URL at an extra path leave nothing
        // cached and nothing fetchable, so the element is expected to show N/A and the
        // update-failure text.
        PrefStorage.putString("KEY_WEATHER_FORECAST", "");
        config.server_url += "/gone";
        element();
        Stubs.waitFor(() -> text(R.id.tv_temp).equals("N/A"));
        assertEquals(element.getResources().getString(R.string.weather_update_fail), text(R.id.tv_weather_loading_failed));
        LocationManager.getInstance().setAddress(null);
        // With the address cleared and coarse location denied, the element must report the missing
        // permission in a toast and show the location failure in the city and failure lines.
        shadowOf(getApplication()).denyPermissions(android.Manifest.permission.ACCESS_COARSE_LOCATION);
        element();
        assertEquals(element.getResources().getString(R.string.location_no_permission), ShadowToast.getTextOfLatestToast());
        String failed = element.getResources().getString(R.string.location_failed);
        assertEquals(failed, text(R.id.tv_city));
        assertEquals(failed, text(R.id.tv_weather_loading_failed));
        assertEquals(View.VISIBLE, view(R.id.ll_weather_loading_failed).getVisibility());
    }

    @Test
    public void extendSwitchesForecastOnlyWithDataAndLocationChangeRefetches() throws Exception {
        element();
        // Before any forecast has loaded, clicking extend must leave the label unchanged.
        view(R.id.tv_extend_weather).performClick();
        assertEquals(element.getResources().getString(R.string.extend), text(R.id.tv_extend_weather));
        LocationManager.getInstance().setAddress(new AddressModel("Beijing", 39.9, 116.4));
        Stubs.waitFor(() -> text(R.id.tv_temp).equals("21"));
        ViewGroup row = view(R.id.rv_daily_or_hour);
        // Once the data is in, extend changes the row from 5 to 6 children, turns the label to
        // fold and shows the daily list.
        assertEquals(5, row.getChildCount());
        view(R.id.tv_extend_weather).performClick();
        assertEquals(element.getResources().getString(R.string.fold), text(R.id.tv_extend_weather));
        assertEquals(6, row.getChildCount());
        assertEquals(View.VISIBLE, view(R.id.rv_daily_forecast).getVisibility());

        // Only the address changes here, with no new element, so the refetch and the new city must
        // follow from the address change alone.
        LocationManager.getInstance().setAddress(new AddressModel("Harbin", 45.8, 126.5));
        Stubs.waitFor(() -> text(R.id.tv_temp).equals("-12"));
        assertEquals("Harbin", text(R.id.tv_city));
    }

    @Test
    public void idleLoadsNewsAndGiftAndUnlockReloadsAndLinksOpenTheNewsScreen() throws Exception {
        // Going idle must put a WebView first in the container with NEWS_URL loaded and start
        // loading the gift image, which arrives on a background reply.
        element().onPageStateIdle();
        ViewGroup container = view(R.id.webview_container);
        WebView web = (WebView) container.getChildAt(0);
        assertEquals(WeatherAndNewsElement.NEWS_URL, shadowOf(web).getLastLoadedUrl());
        Stubs.waitFor(() -> element.mIvGift.getDrawable() instanceof GifDrawable);
        // After the load, successive getGiftUrl calls move from GIFT_URL_2 to GIFT_URL_3 and then
        // wrap to GIFT_URL_1.
        assertEquals(WeatherAndNewsElement.GIFT_URL_2, element.getGiftUrl());
        assertEquals(WeatherAndNewsElement.GIFT_URL_3, element.getGiftUrl());
        assertEquals(WeatherAndNewsElement.GIFT_URL_1, element.getGiftUrl());

        WebViewClient client = shadowOf(web).getWebViewClient();
        // A link under NEWS_URL stays in the WebView (false); other links are taken over (true)
        // and open a screen whose KEY_URL is the link itself, except NEWS_URL_EXTEND, which maps
        // to MORE_NEWS_URL.
        assertFalse(client.shouldOverrideUrlLoading(web, WeatherAndNewsElement.NEWS_URL + "?page=2"));
        String[][] links = {{"http://news.stub.example/1", "http://news.stub.example/1"},
                {WeatherAndNewsElement.NEWS_URL_EXTEND, WeatherAndNewsElement.MORE_NEWS_URL}};
        for (String[] link : links) {
            assertTrue(client.shouldOverrideUrlLoading(web, link[0]));
            assertEquals(link[1], Stubs.nextActivity().getStringExtra("KEY_URL"));
        }
        view(R.id.tv_extend_news).performClick();
        assertEquals(WeatherAndNewsElement.MORE_NEWS_URL, Stubs.nextActivity().getStringExtra("KEY_URL"));

        // Every method of the proxy request answers false, so isForMainFrame is false and the
        // error counts as a subresource failure, which must leave the failure panel hidden.
        client.onReceivedError(web, (WebResourceRequest) java.lang.reflect.Proxy.newProxyInstance(getClass().getClassLoader(),
                new Class<?>[] {WebResourceRequest.class}, (p, m, a) -> false), null);
        client.onPageFinished(web, WeatherAndNewsElement.NEWS_URL);
        assertEquals(View.GONE, view(R.id.ll_news_loading_failed).getVisibility());
        // The older four-argument callback, here with -2 (WebViewClient.ERROR_HOST_LOOKUP), must
        // mark the page as failed once it finishes.
        client.onReceivedError(web, -2, "offline", WeatherAndNewsElement.NEWS_URL);
        client.onPageFinished(web, WeatherAndNewsElement.NEWS_URL);
        assertEquals(View.VISIBLE, view(R.id.ll_news_loading_failed).getVisibility());
        // Tapping the failure panel must retry the load and show the loading view.
        view(R.id.ll_news_loading_failed).performClick();
        assertEquals(View.VISIBLE, view(R.id.lock_loading_view).getVisibility());

        getApplication().sendBroadcast(new Intent("com.yy.only.ACTION_UNLOCK_BY_USER"));
        // The broadcast reaches the receiver only when the main looper runs; after that the
        // WebView and the gift image must be gone, and a further idle must add one WebView back.
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(0, container.getChildCount());
        assertNull(element.mIvGift.getDrawable());
        element.onPageStateIdle();
        assertEquals(1, container.getChildCount());
    }

    @Test
    public void pullRefreshesAndTheHeaderClosesWhenWeatherAndNewsAreDone() throws Exception {
        // The address is set before the element exists, so the weather fetch runs while the pull
        // is in progress.
        LocationManager.getInstance().setAddress(new AddressModel("Beijing", 39.9, 116.4));
        ViewGroup pull = (ViewGroup) element().getElementView().getChildAt(0);
        long time = SystemClock.uptimeMillis();
        for (int[] touch : new int[][] {{MotionEvent.ACTION_DOWN, 0}, {MotionEvent.ACTION_MOVE, 200},
                {MotionEvent.ACTION_MOVE, 400}, {MotionEvent.ACTION_UP, 400}}) {
            // All events share one down time; y runs 0, 200, 400 and stays at 400 for the release,
            // a 400 px downward pull at x = 10.
            pull.dispatchTouchEvent(MotionEvent.obtain(time, time, touch[0], 10, touch[1], 0));
        }
        View header = pull.getChildAt(0);
        assertTrue(header.getLayoutParams().height > 0);
        WebView web = (WebView) ((ViewGroup) view(R.id.webview_container)).getChildAt(0);
        shadowOf(web).getWebViewClient().onPageFinished(web, WeatherAndNewsElement.NEWS_URL);
        // The finished news page alone must not close the header, which stays open until the
        // weather fetch has also finished.
        assertTrue(header.getLayoutParams().height > 0);
        Stubs.waitFor(() -> header.getLayoutParams().height == 0);
        assertEquals("21", text(R.id.tv_temp));
    }

    @Test
    public void searchIgnoresShortNamesThenAFixIsResolvedStoredReportedAndStopsAndTheSearchKeyReportsTheFoundCity() throws Exception {
        List<AddressModel> results = new ArrayList<>();
        LocationPresenter presenter = (LocationPresenter) LocationManager.getInstance().getLocationController();
        presenter.setCallback(results::add);
        // A one-letter name must give no result; the short sleep plus an idle gives any background
        // reply time to arrive.
        presenter.searchAddress("H");
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());
        Stubs.locateAt(31.2, 121.5);
        presenter.requestLocation();
        // The fix at 31.2, 121.5 must be resolved, reported to the callback and stored as the
        // current city.
        Stubs.waitFor(() -> !results.isEmpty());
        assertEquals("Shanghai", results.get(0).city);
        assertEquals("Shanghai", LocationManager.getInstance().getCurrentCity());
        presenter.searchAddress("Harbin");
        Stubs.waitFor(() -> LocationManager.getInstance().getCurrentCity().equals("Harbin"));
        // Searching Harbin changes the current city, but the callback must not receive a second
        // result.
        assertEquals(1, results.size());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        // The search field is the first child of the activity's content view; the search action on
        // the lower-case name must close the activity and set the current city to "Beijing".
        EditText field = (EditText) ((ViewGroup) search.findViewById(android.R.id.content)).getChildAt(0);
        field.setText("beijing");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Stubs.waitFor(search::isFinishing);
        assertEquals("Beijing", LocationManager.getInstance().getCurrentCity());
    }
}
