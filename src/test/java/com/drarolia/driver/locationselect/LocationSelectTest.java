/*
 * Checks the home screen's city picker and the place picker in three uses: plain search or map
 * tap, an order limited by region polygons, and an order priced by distance from a station. Tests
 * build the pickers from hand-made intents or from the home screen. They drive them with typed
 * text or raw touch events, then read back toasts, enabled state, result intents and the map
 * camera.
 */
package com.drarolia.driver.locationselect;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.support.v7.widget.RecyclerView;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.amap.api.maps.MapView;
import com.amap.api.maps.model.CameraPosition;
import com.drarolia.driver.AppTestBase;
import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Location;
import com.drarolia.driver.base.bean.OutOfRangeCharge;
import com.drarolia.driver.base.bean.Station;
import com.drarolia.driver.base.common.UniqueValue;
import com.drarolia.driver.base.utils.LocationConverter;
import com.drarolia.driver.home.ui.activity.MainActivity;
import com.drarolia.driver.locationselect.bean.Point;
import com.drarolia.driver.locationselect.ui.activity.InputTipsLocationSelectActivity;
import com.drarolia.driver.locationselect.ui.activity.OperatingCitySelectActivity;
import com.drarolia.driver.order.bean.CityRegion;
import com.drarolia.driver.order.bean.CityRegionPrice;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowToast;

import java.util.ArrayList;
import java.util.Arrays;

public class LocationSelectTest extends AppTestBase {
    private static void touch(View v, int action, float x, float y) {
        long t = SystemClock.uptimeMillis();
        // The down time and the event time are both now, which is enough for the single taps and
        // presses used on the sidebar and the map.
        v.dispatchTouchEvent(MotionEvent.obtain(t, t, action, x, y, 0));
    }

    private static String rowText(RecyclerView list, int i) {
        // Joins the texts of visible child i with "|", so a row reads like H|杭州市: index letter,
        // then city name.
        return String.join("|", texts(list.getChildAt(i)));
    }

    @Test
    public void operatingCitiesSortedIndexedFilteredAndPickedForHome() throws Exception {
        signIn("13800000001");
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.txt_location));
        OperatingCitySelectActivity select = startNext(OperatingCitySelectActivity.class);
        final RecyclerView cities = select.findViewById(R.id.recyclerView);
        // The three cities load asynchronously and are checked sorted by their index letter.
        waitUntil(() -> cities.getChildCount() == 3);
        assertEquals("H|杭州市", rowText(cities, 0));
        assertEquals("N|宁波市", rowText(cities, 1));
        assertEquals("S|绍兴市", rowText(cities, 2));

        View sideBar = select.findViewById(R.id.sideBar);
        // 18.5/27 of the sidebar height is the middle of the 19th of 27 equal slots, and pressing
        // there shows S in the overlay.
        touch(sideBar, MotionEvent.ACTION_DOWN, 5, sideBar.getHeight() * 18.5f / 27);
        TextView overlay = select.findViewById(R.id.txt_dialog);
        assertEquals("S", overlay.getText().toString());
        assertEquals(View.VISIBLE, overlay.getVisibility());
        touch(sideBar, MotionEvent.ACTION_UP, 5, sideBar.getHeight() * 18.5f / 27);
        // Lifting the finger hides the overlay again.
        assertEquals(View.GONE, overlay.getVisibility());

        ((EditText) select.findViewById(R.id.edt_filter)).setText("nb");
        // The filter text nb leaves 宁波市 as the only row.
        waitUntil(() -> cities.getChildCount() == 1);
        cities.getChildAt(0).findViewById(R.id.txt_city_name).performClick();
        assertTrue(select.isFinishing());
        // A city picked by hand sets the app-wide flag and updates the home screen's location text
        // directly.
        assertTrue(UniqueValue.driverSelectLocationBySelf);
        assertEquals("宁波市", ((TextView) main.findViewById(R.id.txt_location)).getText().toString());
        UniqueValue.driverSelectLocationBySelf = false; // app-wide static: later tests start from the default
    }

    @Test
    public void placePickerSuggestsNamesTappedPointAndReturnsIt() throws Exception {
        // The opening point seeds the map, and the result of the centre tap below is compared
        // against it.
        Intent open = new Intent(app(), InputTipsLocationSelectActivity.class)
                .putExtra("latitude", 30.2745).putExtra("longitude", 120.1640);
        InputTipsLocationSelectActivity picker = Robolectric.buildActivity(InputTipsLocationSelectActivity.class, open).setup().get();
        ((EditText) picker.findViewById(R.id.edt_input)).setText("西湖");
        final ListView tips = picker.findViewById(R.id.list_input);
        waitUntil(() -> tips.getVisibility() == View.VISIBLE && tips.getAdapter().getCount() > 0);
        assertEquals("[杭州西湖, 浙江省杭州市西湖区龙井路1号]", texts(tips.getAdapter().getView(0, null, tips)).toString());

        MapView map = picker.findViewById(R.id.view_map);
        // A tap at the map centre selects the point under it; the picker then fills in that
        // place's name and hides the tip list.
        touch(map, MotionEvent.ACTION_DOWN, map.getWidth() / 2f, map.getHeight() / 2f);
        touch(map, MotionEvent.ACTION_UP, map.getWidth() / 2f, map.getHeight() / 2f);
        final TextView confirm = picker.findViewById(R.id.txt_confirm);
        // Confirm turns on only after the tapped point has been resolved, which happens
        // asynchronously.
        waitUntil(confirm::isEnabled);
        assertEquals("武林广场", ((EditText) picker.findViewById(R.id.edt_input)).getText().toString());
        assertEquals(View.GONE, tips.getVisibility());
        click(picker.findViewById(R.id.txt_confirm));
        assertEquals(Activity.RESULT_OK, shadowOf(picker).getResultCode());
        Point p = (Point) shadowOf(picker).getResultIntent().getSerializableExtra("locationFromMap");
        assertEquals("武林广场", p.name);
        assertEquals("体育场路1号", p.address);
        assertEquals("浙江省杭州市拱墅区", p.district);
        assertEquals("330105", p.adcode);
        // The tap was at the centre, so the returned coordinates match the opening point to within
        // 1e-4 degrees.
        assertEquals(30.2745, p.latitude, 1e-4);
        assertEquals(120.1640, p.longitude, 1e-4);
    }

    @Test
    public void orderPickerKeepsToServiceRegionsOrFramesStationRadius() throws Exception {
        // as AddOrderActivity opens it for a line with region prices (WGS-84 polygons)
        Station station = new Station();
        station.name = "杭州东站";
        // The station's location is given in WGS-84, like the polygon below.
        station.location = new Location(120.208066, 30.293026);
        CityRegionPrice city = new CityRegionPrice();
        city.region = new CityRegion();
        // A rectangle from longitude 120.08 to 120.26 and latitude 30.18 to 30.34 serves as the
        // service region.
        city.region.polygon = Arrays.asList(new Location(120.08, 30.18), new Location(120.26, 30.18),
                new Location(120.26, 30.34), new Location(120.08, 30.34));
        city.region.nameLoc = new Location(120.17, 30.27);
        Intent open = new Intent(app(), InputTipsLocationSelectActivity.class).putExtra("is_create_trip", false)
                .putExtra("station_info", station).putExtra("is_out_Of_range_polygon", true)
                .putExtra("out_Of_range_charge_info_polygon", new ArrayList<>(Arrays.asList(city)));
        InputTipsLocationSelectActivity picker = Robolectric.buildActivity(InputTipsLocationSelectActivity.class, open).setup().get();
        EditText input = picker.findViewById(R.id.edt_input);
        final ListView tips = picker.findViewById(R.id.list_input);
        input.setText("机场");
        waitUntil(() -> tips.getVisibility() == View.VISIBLE && tips.getAdapter().getCount() > 0);
        tips.performItemClick(tips.getAdapter().getView(0, null, tips), 0, 0);
        // A tip outside the region is refused with a toast and leaves confirm disabled.
        assertEquals("请选择服务区域内下单", ShadowToast.getTextOfLatestToast());
        assertFalse(picker.findViewById(R.id.txt_confirm).isEnabled());
        input.setText("武林");
        waitUntil(() -> tips.getVisibility() == View.VISIBLE && tips.getAdapter().getCount() > 0);
        tips.performItemClick(tips.getAdapter().getView(0, null, tips), 0, 0);
        // A tip inside the region turns confirm on.
        assertTrue(picker.findViewById(R.id.txt_confirm).isEnabled());

        // a line priced by distance from the station: the map opens framing the station's range
        OutOfRangeCharge charge = new OutOfRangeCharge();
        charge.minRadius = 5000;
        charge.maxRadius = 30000;
        open = new Intent(app(), InputTipsLocationSelectActivity.class).putExtra("is_create_trip", false)
                .putExtra("station_info", station).putExtra("out_Of_range_charge_info", charge);
        picker = Robolectric.buildActivity(InputTipsLocationSelectActivity.class, open).setup().get();
        // The camera is read right after setup, so the framing happens while the picker is
        // created.
        CameraPosition camera = ((MapView) picker.findViewById(R.id.view_map)).getMap().getCameraPosition();
        // The map works in GCJ-02, so the camera target is compared with the converted station
        // location.
        Location gcj = LocationConverter.wgs84ToGcj02(station.location);
        assertEquals(gcj.lat, camera.target.latitude, 1e-3);
        assertEquals(gcj.lng, camera.target.longitude, 1e-3);
        // A zoom below 11 means the map opens on a wide view rather than close to the station.
        assertTrue(camera.zoom < 11);
    }
}
