package com.yy.only.location;

import static org.junit.Assert.*;
import static org.robolectric.Shadows.shadowOf;

import android.os.Looper;
import android.view.inputmethod.EditorInfo;
import android.widget.EditText;

import com.yy.only.base.R;
import com.yy.only.base.activity.SearchActivity;
import com.yy.only.base.config.Stubs;
import com.yy.only.base.manager.LocationManager;
import com.yy.only.base.model.AddressModel;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.*;
import org.robolectric.shadows.ShadowToast;

import java.util.*;

@RunWith(RobolectricTestRunner.class)
public class LocationPresenterTest {

    private final List<AddressModel> results = new ArrayList<>();

    private LocationPresenter presenter() throws Exception {
        Stubs.setUp();
        LocationPresenter presenter = (LocationPresenter) LocationManager.getInstance().getLocationController();
        presenter.setCallback(results::add);
        return presenter;
    }

    @Test
    public void requestLocationResolvesAFixStoresReportsAndStops() throws Exception {
        Stubs.locateAt(31.2, 121.5);
        LocationPresenter presenter = presenter();
        presenter.requestLocation();
        Stubs.waitFor(() -> !results.isEmpty());
        assertEquals("Shanghai", results.get(0).city);
        assertEquals("Shanghai", LocationManager.getInstance().getCurrentCity());
        assertNull(presenter.callback);
    }

    @Test
    public void failureShowsItsMessageAndReportsNull() throws Exception {
        presenter().requestLocation();
        assertEquals(RuntimeEnvironment.getApplication().getString(R.string.location_no_permission), ShadowToast.getTextOfLatestToast());
        assertEquals(1, results.size());
        assertNull(results.get(0));
    }

    @Test
    public void searchIgnoresShortNamesAndReportsTheFoundCityAsTheSearchKeyAsks() throws Exception {
        presenter().searchAddress("H");
        Thread.sleep(200);
        shadowOf(Looper.getMainLooper()).idle();
        assertTrue(results.isEmpty());
        SearchActivity search = Robolectric.buildActivity(SearchActivity.class).setup().get();
        EditText field = search.findViewById(R.id.et_search);
        field.setText("harbin");
        field.onEditorAction(EditorInfo.IME_ACTION_SEARCH);
        Stubs.waitFor(search::isFinishing);
        assertEquals("Harbin", LocationManager.getInstance().getCurrentCity());
    }
}
