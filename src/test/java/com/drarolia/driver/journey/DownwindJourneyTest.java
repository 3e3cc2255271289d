/*
 * Drives the driver's downwind-trip screens end to end under Robolectric against the stub server.
 * Tests seed extra trips through the create endpoint, then check what the my-trips list, all-trips
 * list, editor and detail screens show and send. Each screen is built from the intent the previous
 * click started, so the tests follow the same path a driver would. Helpers hide the XListView
 * header offset, the title menu, the place-picker round trip and the wheel popups. All tests sign
 * in as driver 10001 and check server state by reading trips back by id after a screen action.
 */
package com.drarolia.driver.journey;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.SystemClock;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.PopupWindow;
import android.widget.TextView;

import com.drarolia.driver.AppTestBase;
import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Location;
import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.base.utils.LocationConverter;
import com.drarolia.driver.base.utils.ObjectConvertUtil;
import com.drarolia.driver.base.utils.SharePreferenceUtil;
import com.drarolia.driver.base.view.dialog.TwoBtnDialog;
import com.drarolia.driver.base.view.xlistview.XListView;
import com.drarolia.driver.home.ui.activity.MainActivity;
import com.drarolia.driver.journey.ui.activity.DownwindAllTripActivity;
import com.drarolia.driver.journey.ui.activity.EditDownwindJourneyActivity;
import com.drarolia.driver.journey.bean.JourneyBean;
import com.drarolia.driver.journey.ui.activity.HistoryDownwindJourneyDetailActivity;
import com.drarolia.driver.journey.ui.activity.MyDownwindTripActivity;
import com.drarolia.driver.locationselect.ui.activity.InputTipsLocationSelectActivity;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.util.List;

public class DownwindJourneyTest extends AppTestBase {
    /** A published downwind trip of 张伟 (server state the list screens start from). */
    private static String createTrip(long departDate, String from, String to) throws Exception {
        // Posts the trip JSON to the stub server and returns the tripId from its result object;
        // only the departure time and the two station names vary between calls.
        return post("api1/banma/line/driver/trip/createTrip", "{driverId:10001,totalTickets:2,departDate:" + departDate
                + ",price:{price:3000},departStation:{name:'" + from + "',location:{lat:30.27,lng:120.16}},arrivalStation:{name:'"
                + to + "',location:{lat:30.0,lng:120.62}}}").getAsJsonObject("result").get("tripId").getAsString();
    }

    private static int rows(XListView list) {
        // The adapter holds two entries besides the trips, one of them the header at position 0,
        // so 12 entries mean 10 trips; a list with no adapter yet counts as 0, which lets
        // waitUntil poll before the first load arrives.
        return list.getAdapter() == null ? 0 : list.getAdapter().getCount() - 2;
    }

    /** The row view of adapter item i (header at list position 0). */
    private static View row(XListView list, int i) {
        // Passing no convertView builds a fresh view from the adapter's current data, whether or
        // not the ListView has laid that row out.
        return list.getAdapter().getView(i + 1, null, list);
    }

    private static ActivityController<MyDownwindTripActivity> openMyTrips() {
        // Enters my-trips from the home screen's release-itinerary entry, then builds the screen
        // from the exact intent that click started so its extras carry over.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.llayout_release_itinerary));
        return Robolectric.buildActivity(MyDownwindTripActivity.class, nextStarted(MyDownwindTripActivity.class)).setup();
    }

    private static void menu(MyDownwindTripActivity trips, int item) {
        // The title's right-hand button opens a dialog; item is the id of the entry to tap inside
        // it, e.g. R.id.add_layout or R.id.all_layout.
        trips.findViewById(R.id.txt_title_right).performClick();
        ShadowDialog.getLatestDialog().findViewById(item).performClick();
    }

    /** Picks a place through the app's place picker and hands its result back as Android would. */
    private static void pickPlace(Activity edit, int row, String keyword) throws Exception {
        click(edit.findViewById(row));
        // The request intent is kept because receiveResult below matches on it to deliver the
        // picker's result to the call that started it.
        Intent request = nextStarted(InputTipsLocationSelectActivity.class);
        final InputTipsLocationSelectActivity picker = Robolectric.buildActivity(InputTipsLocationSelectActivity.class, request).setup().get();
        ((EditText) picker.findViewById(R.id.edt_input)).setText(keyword);
        final ListView tips = picker.findViewById(R.id.list_input);
        // Suggestions arrive asynchronously after the text changes, so the first tip is tapped
        // only once the list is visible and non-empty.
        waitUntil(() -> tips.getVisibility() == View.VISIBLE && tips.getAdapter().getCount() > 0);
        tips.performItemClick(tips.getAdapter().getView(0, null, tips), 0, 0);
        click(picker.findViewById(R.id.txt_confirm));
        shadowOf(edit).receiveResult(request, Activity.RESULT_OK, shadowOf(picker).getResultIntent());
    }

    /** Turns the wheel of the latest select popup by steps and confirms. */
    private static void wheel(int steps) {
        PopupWindow popup = shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow();
        View wheel = popup.getContentView().findViewById(R.id.view_wheel);
        // One step is 40 dp in pixels; at density 2.0 a single step moves the finger up 80 px from
        // y = 500.
        float dy = steps * 40 * wheel.getResources().getDisplayMetrics().density;
        long t = SystemClock.uptimeMillis();
        // All three events share one timestamp, so down, move and up form a drag with no elapsed
        // time between them.
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_DOWN, 10, 500, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_MOVE, 10, 500 - dy, 0));
        wheel.dispatchTouchEvent(MotionEvent.obtain(t, t, MotionEvent.ACTION_UP, 10, 500 - dy, 0));
        // Confirm takes whatever value the wheel settled on and closes the popup.
        popup.getContentView().findViewById(R.id.txt_confirm).performClick();
    }

    /** Tomorrow, at the time the time picker offers. */
    private static void pickDateAndTime(Activity edit) {
        click(edit.findViewById(R.id.rlayout_date));
        // One step on the date wheel moves off the first entry to the next day.
        wheel(1);
        click(edit.findViewById(R.id.rlayout_time));
        // The time dialog's confirm button is found by its visible text 确定, and confirming keeps
        // the preselected time.
        findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "确定").performClick();
    }

    private static void near(Location expected, JsonObject actual) {
        // A tolerance of 1e-5 degrees absorbs rounding from the coordinate conversion while still
        // telling nearby points apart.
        assertEquals(expected.lat, actual.get("lat").getAsDouble(), 1e-5);
        assertEquals(expected.lng, actual.get("lng").getAsDouble(), 1e-5);
    }

    @Test
    public void myTripsPageCancelMenuAndDetail() throws Exception {
        signIn("13800000001");
        // Twenty extra trips, departing 48 to 67 hours ahead, make the unfinished list long enough
        // for a second page of 10.
        for (int i = 0; i < 20; i++) createTrip(System.currentTimeMillis() + (48 + i) * 3600_000L, "武林广场", "绍兴东湖");
        final MyDownwindTripActivity trips = openMyTrips().get();
        final XListView list = trips.findViewById(R.id.view_list);
        waitUntil(() -> rows(list) == 10);
        String first = String.join("|", texts(row(list, 0)));
        // The first row is a seeded trip (杭州西湖 to 宁波天一广场 at 80.00 per seat), not one of the trips
        // just created.
        assertTrue(first, first.contains("发布中") && first.contains("杭州西湖") && first.contains("宁波天一广场") && first.contains("80.00元/座"));

        loadMore(list);
        waitUntil(() -> rows(list) == 20);
        // A full second page leaves loading more enabled; the empty page fetched after the cancel
        // below turns it off.
        assertTrue(list.getPullLoadEnable());

        // Row 0 is trip T1002, as the server check after the cancel shows; the cancel goes through
        // a confirm dialog first.
        row(list, 0).findViewById(R.id.cancel_btn).performClick();
        TwoBtnDialog confirm = (TwoBtnDialog) ShadowDialog.getLatestDialog();
        assertTrue(textOf(confirm).contains("确认取消此顺风车行程？"));
        confirm.findViewById(R.id.txt_confirm).performClick();
        waitUntil(() -> texts(row(list, 0)).contains("已取消"));
        // Status 2 is what the server records for a cancelled trip; the all-trips test checks the
        // same value.
        assertEquals(2, trip("T1002").get("tripStatus").getAsInt());

        // the cancelled trip left the server's unfinished list, so page 2 comes back empty
        loadMore(list);
        waitUntil(() -> !list.getPullLoadEnable());
        assertEquals(20, rows(list));
        // Running out of pages turns off only loading more; pull-to-refresh stays enabled.
        assertTrue(list.getPullRefreshEnable());

        // List position 2, with the header at 0, is adapter item 2, which is data row 1; the
        // detail intent carries that Trip under journeyInfo.
        list.performItemClick(row(list, 1), 2, 1);
        Trip opened = (Trip) nextStarted(HistoryDownwindJourneyDetailActivity.class).getSerializableExtra("journeyInfo");
        assertEquals(((Trip) list.getAdapter().getItem(2)).tripId, opened.tripId);

        // Here both menu entries are only checked to launch their screens; the other tests drive
        // those screens.
        menu(trips, R.id.add_layout);
        nextStarted(EditDownwindJourneyActivity.class);
        menu(trips, R.id.all_layout);
        nextStarted(DownwindAllTripActivity.class);

        // The person tab's publish-journey row is a second way into my-trips.
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        click(main.findViewById(R.id.tab_ll_person));
        click(main.findViewById(R.id.rlayout_publish_journey));
        nextStarted(MyDownwindTripActivity.class);
    }

    @Test
    public void publishNewTripReissueAndSaveAsCommon() throws Exception {
        signIn("13800000001");
        // The controller is kept so the list can be paused and stopped while the editor covers it,
        // and later restarted.
        ActivityController<MyDownwindTripActivity> screen = openMyTrips();
        final MyDownwindTripActivity trips = screen.get();
        final XListView list = trips.findViewById(R.id.view_list);
        // Before anything is published, the driver has exactly one unfinished trip.
        waitUntil(() -> rows(list) == 1);
        menu(trips, R.id.add_layout);
        screen.pause().stop();
        final EditDownwindJourneyActivity edit = startNext(EditDownwindJourneyActivity.class);
        click(edit.findViewById(R.id.btn_publish_journey));
        // Publishing an empty form is refused with a toast and the editor stays open.
        assertEquals("请填写完整", ShadowToast.getTextOfLatestToast());
        pickPlace(edit, R.id.rlayout_from_detail, "武林");
        pickPlace(edit, R.id.rlayout_to_detail, "东湖");
        pickDateAndTime(edit);
        ((EditText) edit.findViewById(R.id.edt_phone)).setText("13900000009");
        ((EditText) edit.findViewById(R.id.edt_unit_price)).setText("35");
        // Tapping the seat field opens a wheel popup, and one step there yields 2 seats.
        click(edit.findViewById(R.id.edt_seat_num));
        wheel(1);
        assertEquals("2", ((TextView) edit.findViewById(R.id.edt_seat_num)).getText().toString());
        click(edit.findViewById(R.id.btn_publish_journey));
        // Even a complete form asks for confirmation in a dialog before publishing.
        TwoBtnDialog fullTime = (TwoBtnDialog) ShadowDialog.getLatestDialog();
        assertTrue(textOf(fullTime).contains("发布顺风车后"));
        fullTime.findViewById(R.id.txt_confirm).performClick();
        // The publish is asynchronous, so the test waits for the editor to finish before reading
        // the success toast.
        waitUntil(edit::isFinishing);
        assertEquals("顺风行程发布成功！", ShadowToast.getTextOfLatestToast());
        JsonObject created = null;
        // The new trip's id is not returned to the test, so it is found by departure name among
        // the driver's unfinished trips of service type 8.
        for (JsonElement e : post("api1/banma/line/driver/trip/queryDriverUnfinishedTrip",
                "{driverId:10001,serviceType:8}").getAsJsonObject("result").getAsJsonArray("elements")) {
            if ("武林广场".equals(e.getAsJsonObject().getAsJsonObject("departStation").get("name").getAsString())) created = e.getAsJsonObject();
        }
        // Address and city code come from the places picked in the picker, not from typed text.
        assertEquals("浙江省杭州市拱墅区体育场路1号武林广场", created.getAsJsonObject("departStation").get("address").getAsString());
        assertEquals("330602", created.getAsJsonObject("arrivalStation").get("cityCode").getAsString());
        // The picker works in GCJ-02 while the server stores WGS-84, so the expected point is the
        // picked one converted; Location takes longitude first, as the other constructor calls
        // here use it.
        near(LocationConverter.gcj02ToWgs84(new Location(120.1635, 30.2741)), created.getAsJsonObject("departStation").getAsJsonObject("location"));
        // The unit price typed as 35 is stored as 3500, i.e. in hundredths.
        assertEquals(3500, created.getAsJsonObject("price").get("price").getAsInt());
        assertEquals(2, created.get("totalTickets").getAsInt());
        assertEquals("13900000009", created.get("phoneNumber").getAsString());
        // Restarting the list screen reloads it; the new trip's place among the rows isn't fixed,
        // so either row may hold it.
        screen.restart().resume();
        waitUntil(() -> rows(list) == 2);
        assertTrue(texts(row(list, 0)).contains("武林广场") || texts(row(list, 1)).contains("武林广场"));

        // reissue an ended trip from all trips, and keep it as a commonly used journey
        menu(trips, R.id.all_layout);
        DownwindAllTripActivity all = startNext(DownwindAllTripActivity.class);
        final XListView allList = all.findViewById(R.id.listView);
        waitUntil(() -> rows(allList) == 4);
        // Adapter item 4 sits behind the header, so it is data row 3, the row reissued next.
        assertEquals("T0902", ((Trip) allList.getAdapter().getItem(4)).tripId);
        row(allList, 3).findViewById(R.id.reissue_btn).performClick();
        EditDownwindJourneyActivity again = startNext(EditDownwindJourneyActivity.class);
        // Reissue pre-fills the editor from the ended trip, including its arrival address and its
        // price of 50.
        assertTrue(textOf(again).contains("浙江省绍兴市越城区东湖路"));
        assertEquals("50", ((EditText) again.findViewById(R.id.edt_unit_price)).getText().toString());
        pickDateAndTime(again);
        // four kept already: a fifth is refused and the screen stays with what was entered
        SharePreferenceUtil.setString(app(), "driverId_10001", "commonly_use_journey_list_json", "[{},{},{},{}]");
        click(again.findViewById(R.id.btn_save_journey));
        assertEquals("保存失败，最多只能保存4条常用行程", ShadowToast.getTextOfLatestToast());
        assertFalse(again.isFinishing());
        // Emptying the stored list lets the same save succeed and close the editor.
        SharePreferenceUtil.setString(app(), "driverId_10001", "commonly_use_journey_list_json", "[]");
        click(again.findViewById(R.id.btn_save_journey));
        assertTrue(again.isFinishing());
        List<JourneyBean> saved = ObjectConvertUtil.json2List(SharePreferenceUtil.getString(app(), "driverId_10001",
                "commonly_use_journey_list_json"), JourneyBean.class);
        assertEquals(1, saved.size());
        // The saved journey takes T0902's departure name and its 3 tickets.
        assertEquals("杭州东站", saved.get(0).fromName);
        assertEquals(3, saved.get(0).totalTickets);
        JsonObject t0902 = trip("T0902").getAsJsonObject("departStation").getAsJsonObject("location");
        // The saved departure must match one WGS-84 to GCJ-02 conversion of the server's
        // coordinates to within 1e-9, so the reissue path converts exactly once.
        Location gcj = LocationConverter.wgs84ToGcj02(new Location(t0902.get("lng").getAsDouble(), t0902.get("lat").getAsDouble()));
        assertEquals(gcj.lat, saved.get(0).fromLocation.lat, 1e-9);
        assertEquals(gcj.lng, saved.get(0).fromLocation.lng, 1e-9);
    }

    @Test
    public void allTripsDetailAndCancel() throws Exception {
        signIn("13800000001");
        // This trip departs 72 hours ahead and ends up as row 0, the row cancelled below.
        String created = createTrip(System.currentTimeMillis() + 72 * 3600_000L, "鲁迅故里", "宁波站");
        MyDownwindTripActivity trips = openMyTrips().get();
        menu(trips, R.id.all_layout);
        DownwindAllTripActivity all = startNext(DownwindAllTripActivity.class);
        final XListView list = all.findViewById(R.id.listView);
        waitUntil(() -> rows(list) == 4);
        List<String> row1 = texts(row(list, 1));
        // Row 1 is a published trip that offers cancel but not reissue, with the list's price
        // format ¥：80.00/座.
        assertTrue(row1.toString(), row1.contains("发布中") && row1.contains("取消行程") && !row1.contains("重新发布") && row1.contains("¥：80.00/座"));
        List<String> row2 = texts(row(list, 2));
        // Row 2 is already cancelled and offers reissue.
        assertTrue(row2.toString(), row2.contains("已取消") && row2.contains("重新发布") && row2.contains("滨江区政府"));

        // cancel from the list
        row(list, 0).findViewById(R.id.cancel_btn).performClick();
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm).performClick();
        waitUntil(() -> texts(row(list, 0)).contains("已取消"));
        // Cancelling row 0 puts the trip created above into status 2 on the server.
        assertEquals(2, trip(created).get("tripStatus").getAsInt());

        // a row opens the detail; cancelling there hands the trip back to the list
        list.performItemClick(row(list, 1), 2, 1);
        Intent open = nextStarted(HistoryDownwindJourneyDetailActivity.class);
        // The detail screen is built from the intent the row click started, so it shows the Trip
        // that was handed over.
        final HistoryDownwindJourneyDetailActivity detail = Robolectric.buildActivity(HistoryDownwindJourneyDetailActivity.class, open).setup().get();
        String shown = textOf(detail);
        // The detail screen formats the same price as ¥80/座, unlike the list's ¥：80.00/座.
        assertTrue(shown, shown.contains("¥80/座") && shown.contains("浙江省杭州市西湖区龙井路1号") && shown.contains("准时出发，不绕路")
                && shown.contains("08:00"));
        click(detail.findViewById(R.id.btn_cancel_journey));
        ShadowDialog.getLatestDialog().findViewById(R.id.txt_confirm).performClick();
        waitUntil(detail::isFinishing);
        assertEquals("取消成功", ShadowToast.getTextOfLatestToast());
        // The trip cancelled from the detail screen is T1002, so row 1 of this list is T1002.
        assertEquals(2, trip("T1002").get("tripStatus").getAsInt());
        // Robolectric does not pass results between activities on its own, so the detail screen's
        // result code and intent are handed to the all-trips screen by hand.
        shadowOf(all).receiveResult(open, shadowOf(detail).getResultCode(), shadowOf(detail).getResultIntent());
        // There is no wait here, so the row must already show 已取消 once the result has been
        // handled.
        assertTrue(texts(row(list, 1)).contains("已取消"));
    }
}
