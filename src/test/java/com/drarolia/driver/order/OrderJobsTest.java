/*
 * Robolectric tests that drive the driver app's order screens from sign-in to the next screen,
 * checking both what the screens show and what the server holds afterwards. Each test signs in and
 * may set up server state by calling the app's own Repository requests through server(). It then
 * opens screens and works them through helpers that find views by their text, tap list rows,
 * answer dialogs and the place picker, and wait on the main looper. openMain must follow signIn,
 * and it sets mainController, which a later step uses to hand a new intent to the running main
 * screen.
 */
package com.drarolia.driver.order;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.EditText;
import android.widget.ListView;
import android.widget.TextView;

import com.drarolia.driver.AppTestBase;
import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.common.UniqueValue;
import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.view.SnatchOrderDialog;
import com.drarolia.driver.base.view.dialog.TwoBtnDialog;
import com.drarolia.driver.base.view.xlistview.XListView;
import com.drarolia.driver.driving.ui.activity.DrivingActivity;
import com.drarolia.driver.home.ui.activity.MainActivity;
import com.drarolia.driver.locationselect.bean.Point;
import com.drarolia.driver.locationselect.ui.activity.InputTipsLocationSelectActivity;
import com.drarolia.driver.order.ui.activity.AddOrderActivity;
import com.drarolia.driver.order.ui.activity.AddOrderToTripActivity;
import com.drarolia.driver.order.ui.activity.AllOrderListActivity;
import com.drarolia.driver.order.ui.activity.DownwindCurrentTripActivity;
import com.drarolia.driver.order.ui.activity.DownwindNewOrderListActivity;
import com.drarolia.driver.order.ui.activity.ExceptDownwindNewOrderListActivity;
import com.drarolia.driver.order.ui.activity.OrderCompleteActivity;
import com.drarolia.driver.order.ui.activity.OrderDetailActivity;
import com.drarolia.driver.order.ui.activity.OrderListActivity;
import com.drarolia.driver.order.ui.activity.ReceivedNoTravelOrderActivity;
import com.drarolia.driver.order.ui.activity.TripUnFinishOrderActivity;
import com.drarolia.driver.pay.ui.activity.PayActivity;
import com.drarolia.driver.stubserver.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import io.reactivex.Flowable;

import java.net.URI;

/** Order jobs, each from the app's start against the backend stand-in (seeded driver 张伟). */
@Config(qualifiers = "w360dp-h6000dp")
public class OrderJobsTest extends AppTestBase {

    /** The server's answer to one of the app's own requests (setup and checks of what the server holds). */
    private static JsonObject server(Flowable<String> call) {
        // blockingFirst waits for the request's first emission, so server state is settled before
        // the test goes on.
        JsonObject r = new Gson().fromJson(call.blockingFirst(), JsonObject.class);
        // The whole response is the assertion message, so a non-zero retCode shows the server's
        // reply in the failure.
        assertEquals(r.toString(), 0, r.get("retCode").getAsInt());
        // Returns null both when "result" is absent and when it is not an object, such as an array
        // or a primitive.
        return r.has("result") && r.get("result").isJsonObject() ? r.getAsJsonObject("result") : null;
    }

    /**
     * Kept so a later step can call newIntent on the main screen already running instead of
     * building a second one.
     */
    private ActivityController<MainActivity> mainController;

    /** Signs in, then openMain. */
    private MainActivity main() throws Exception {
        signIn("13800000001");
        return openMain();
    }

    /** Opens the main screen of the signed-in driver and closes the grab dialog the first location upload brings. */
    private MainActivity openMain() throws Exception {
        mainController = Robolectric.buildActivity(MainActivity.class).setup();
        // One second of idling lets the first location upload finish and its grab dialog appear
        // before it is dismissed.
        idleFor(1000);
        SnatchOrderDialog.getInstance().dismiss();
        return mainController.get();
    }

    /** Opens a bottom tab and returns a view of it once the fragment is shown. */
    private static <T extends View> T tab(MainActivity main, int tab, int view) throws Exception {
        main.findViewById(tab).performClick();
        // The fragment's views only exist after the tab switch has run, so a lookup right after
        // the click could return null.
        waitUntil(() -> main.findViewById(view) != null);
        return main.findViewById(view);
    }

    /**
     * Waits until the adapter holds rows data entries and that many children are laid out. The
     * adapter counts two entries besides the data rows, so 10 rows means getCount() is 12. The
     * 6000dp-high window set on the class gives every row a child view, which row() and inRow()
     * search.
     */
    private static void waitRows(final ListView list, final int rows) throws Exception {
        waitUntil(() -> list.getAdapter() != null && list.getAdapter().getCount() - 2 == rows && list.getChildCount() >= rows);
    }

    /** Taps the list's "查看更多" footer, found by its text. */
    private static void tapMore(ListView list) {
        // Fails with a NullPointerException in the loop below if the footer text is not shown.
        View v = findByText(list, "查看更多");
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // The click goes to the nearest ancestor with a listener, because the text view itself may
        // not be the clickable part of the footer.
        v.performClick();
    }

    /** The list row that shows all these texts. */
    private static View row(ListView list, String... texts) {
        // Only laid-out children are searched, so a row must be on screen to be found; the first
        // child holding every text wins.
        for (int i = 0; i < list.getChildCount(); i++) {
            boolean all = true;
            for (String t : texts) all &= findByText(list.getChildAt(i), t) != null;
            if (all) return list.getChildAt(i);
        }
        // No matching row is a test failure that names every text searched for, joined by "/".
        throw new AssertionError("no row with " + String.join("/", texts));
    }

    /** A view with that text in the row that shows rowText. */
    private static View inRow(ListView list, String rowText, String text) {
        // When rowText and text are the same, as with the phone suffix, this returns that text's
        // view in the first row showing it.
        return findByText(row(list, rowText, text), text);
    }

    /** Taps the list row that shows all these texts, as a finger on the row would. */
    private static void tapRow(ListView list, String... rowTexts) {
        // getPositionForView gives the adapter position, headers included, so the item listener
        // sees the same position and id a real touch would give.
        int pos = list.getPositionForView(row(list, rowTexts));
        list.performItemClick(row(list, rowTexts), pos, list.getItemIdAtPosition(pos));
    }

    /** Picks the row of the sheet now showing whose text contains part, with the app's own click. */
    private static void pick(String part) throws Exception {
        // Waits both for the dialog to show and for its content to hold the text, because sheets
        // may fill their rows after a request returns.
        waitUntil(() -> ShadowDialog.getLatestDialog().isShowing() && containing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), part) != null);
        // The match is a substring, so " -- " picks the first time-slot row, whose text holds that
        // separator.
        View v = containing(ShadowDialog.getLatestDialog().getWindow().getDecorView(), part);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        // Like tapMore, this climbs to the first ancestor with a click listener so the row's own
        // handler runs.
        v.performClick();
        // Lets the dialog's dismissal and the screen's reaction to the choice run before the next
        // step.
        idleFor(100);
    }

    /**
     * Depth-first search for the first TextView whose text contains part, skipping any subtree
     * that is not VISIBLE.
     */
    private static View containing(View v, String part) {
        if (v.getVisibility() != View.VISIBLE) return null;
        if (v instanceof TextView && ((TextView) v).getText().toString().contains(part)) return v;
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) {
                View found = containing(((ViewGroup) v).getChildAt(i), part);
                if (found != null) return found;
            }
        }
        return null;
    }

    /** A tap as a finger makes it: ButterKnife's click listener takes one tap per frame. */
    private static void tap(Activity screen, int id) throws Exception {
        // Idling before the click keeps it out of the previous tap's frame, and idling after it
        // lets posted work run.
        idleFor(50);
        screen.findViewById(id).performClick();
        idleFor(50);
    }

    /** Answers the place picker (InputTipsLocationSelectActivity) that the screen opened, as the picker returns a place. */
    private static void place(Activity screen, int row, String name, String district, String address, String adcode, double lat, double lng) throws Exception {
        tap(screen, row);
        // The picker is never run; its start intent is taken only so a result can be delivered for
        // it.
        Intent picker = nextStarted(InputTipsLocationSelectActivity.class);
        Point p = new Point();
        p.name = name;
        p.district = district;
        p.address = address;
        p.adcode = adcode;
        p.latitude = lat;
        p.longitude = lng;
        // The screen's onActivityResult gets the Point under "locationFromMap", as if the driver
        // had chosen that place.
        shadowOf(screen).receiveResult(picker, Activity.RESULT_OK, new Intent().putExtra("locationFromMap", p));
    }

    /** Opens a home screen entry, which starts its activity through LoginHelper. */
    private static <T extends Activity> T fromHome(MainActivity main, int entry, Class<T> screen) {
        // The screen is taken from the started intent, so it gets whatever extras the home entry
        // put on it.
        main.findViewById(entry).performClick();
        return startNext(screen);
    }

    private static String lastToast() {
        return ShadowToast.getTextOfLatestToast();
    }

    @Test
    public void currentOrderTabListsPagesConfirmsCallsAndOpensNextStep() throws Exception {
        signIn("13800000001");
        for (String id : new String[]{"U2006", "U2007", "U2008", "U2009", "U2010", "U2011", "U2001", "U2002"}) {
            server(Repository.get().getRemote().grabOrderOnly(id));
        }
        MainActivity main = openMain();
        ListView list = tab(main, R.id.tab_ll_current_journey, R.id.list_view);
        waitRows(list, 10);
        tapMore(list);
        waitRows(list, 11);
        assertNull("last page", findByText(list, "查看更多"));

        // Confirming on the row ending 0002 must set bit 0x4000 in the server's status of O1002;
        // the bit is tested with a mask, so other status bits do not matter.
        inRow(list, "尾号0002", "确认").performClick();
        waitUntil(() -> "已确认".equals(lastToast()));
        assertTrue((serverOrder("O1002").get("status").getAsLong() & 0x4000) != 0);

        // Tapping the phone suffix opens a two-button dialog, and its call button starts a dial
        // intent with a "tel:170" number, checked without dialling.
        inRow(list, "尾号0001", "尾号0001").performClick();
        TwoBtnDialog call = (TwoBtnDialog) ShadowDialog.getLatestDialog();
        assertTrue(textOf(call).contains("是否拨打电话？"));
        findByText(call.getWindow().getDecorView(), "拨打").performClick();
        Intent dial = awaitStarted(i -> Intent.ACTION_DIAL.equals(i.getAction()));
        assertTrue(dial.getData().toString().startsWith("tel:170"));

        // "联系乘客" hands the row's Order to DrivingActivity under "orderInfo", and the test checks
        // its id is O1001.
        inRow(list, "尾号0001", "联系乘客").performClick();
        Order next = (Order) nextStarted(DrivingActivity.class).getSerializableExtra("orderInfo");
        assertEquals("O1001", next.orderId);
    }

    @Test
    public void newOrderTabListsUnassignedOrdersAndPages() throws Exception {
        MainActivity main = main();
        ListView list = tab(main, R.id.tab_ll_new_order, R.id.listView);
        waitRows(list, 10);
        assertTrue(textOf(main).contains("浙江省杭州市西湖区龙井路1号"));
        assertNull(findByText(list, "尾号0034"));
        tapMore(list);
        waitRows(list, 11);
        assertNull(findByText(list, "查看更多"));
        assertNotNull(findByText(list, "尾号0034"));
    }

    @Test
    public void exceptDownwindListGrabsStoredOrderIntoTheTripInService() throws Exception {
        signIn("13800000001");
        server(Repository.get().getRemote().startTrip("L1", "T1001", "开启行程"));
        MainActivity main = openMain();
        ExceptDownwindNewOrderListActivity screen = fromHome(main, R.id.llayout_except_downwind_pick_up_order, ExceptDownwindNewOrderListActivity.class);
        ListView list = screen.findViewById(R.id.lv_list);
        waitRows(list, 1);
        assertTrue(textOf(screen).contains("订单留言:东广场出口等"));
        inRow(list, "杭州东站", "立即抢单").performClick();
        waitUntil(() -> "抢单成功".equals(lastToast()));
        // After the grab the list holds no data rows, leaving only the two extra adapter entries.
        assertEquals(0, list.getAdapter().getCount() - 2);
        JsonObject grabbed = serverOrder("U2001");
        assertEquals(10001, grabbed.get("driverId").getAsLong());
        assertEquals("T1001", grabbed.get("tripId").getAsString());
    }

    @Test
    public void downwindTripListsMatchingOrdersAndAcceptsAnInvitation() throws Exception {
        MainActivity main = main();
        DownwindCurrentTripActivity trips = fromHome(main, R.id.llayout_downwind_pick_up_order, DownwindCurrentTripActivity.class);
        ListView tripList = trips.findViewById(R.id.mListView);
        waitRows(tripList, 1);
        assertTrue(textOf(trips).contains("宁波天一广场"));
        tapRow(tripList, "杭州西湖");
        DownwindNewOrderListActivity orders = startNext(DownwindNewOrderListActivity.class);
        ListView list = orders.findViewById(R.id.lv_list);
        waitRows(list, 2);
        assertNotNull(inRow(list, "鄞州公园", "立即抢单"));
        inRow(list, "宁波站", "接受邀请").performClick();
        tapRow(list, "鄞州公园");
        waitUntil(() -> "抢单成功".equals(lastToast()));
        waitRows(list, 1);
        assertNotNull("the tapped row stays, the grabbed one goes", inRow(list, "鄞州公园", "立即抢单"));
        // The accepted order U2003 is placed in the trip T1002 tapped on the first list.
        assertEquals("T1002", serverOrder("U2003").get("tripId").getAsString());
    }

    @Test
    public void noTripOrderIsTakenIntoANewTripAndTheNextOfItsSlotIntoThatTrip() throws Exception {
        MainActivity main = main();
        ReceivedNoTravelOrderActivity screen = fromHome(main, R.id.llayout_no_travel, ReceivedNoTravelOrderActivity.class);
        ListView list = screen.findViewById(R.id.lv_order);
        waitRows(list, 10);
        String[] orders = {"U2007", "U2011"}, rows = {"尾号0031", "尾号0035"}, tripIds = new String[2];
        for (int i = 0; i < 2; i++) {
            inRow(list, rows[i], "立即抢单").performClick();
            View select = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            waitUntil(() -> findByText(select, "杭州-绍兴") != null);
            assertEquals("only the first order needs a new trip", i == 0, findByText(select, "新建行程") != null);
            findByText(select, "确定").performClick();
            waitUntil(() -> "操作成功".equals(lastToast()));
            // Resetting toasts keeps the second pass from passing its wait on the first pass's
            // "操作成功".
            ShadowToast.reset();
            // Copied into a local so the lambda below captures it.
            String row = rows[i];
            waitUntil(() -> findByText(list, row) == null);
            JsonObject taken = serverOrder(orders[i]);
            assertEquals(10001, taken.get("driverId").getAsLong());
            tripIds[i] = taken.get("tripId").getAsString();
        }
        assertEquals(tripIds[0], tripIds[1]);
        JsonObject trip = trip(tripIds[0]);
        // The created trip's serviceType and depart station are read from the server's copy of the
        // trip.
        assertEquals(1, trip.get("serviceType").getAsInt());
        assertEquals("萧山国际机场", trip.getAsJsonObject("departStation").get("name").getAsString());
    }

    @Test
    public void tripOrderListStartsTheTripAndFinishesItWhenItsOrdersAreDone() throws Exception {
        signIn("13800000001");
        server(Repository.get().getRemote().grabOrder("U2003", "T1002"));
        UniqueValue.uploadDriverTripId = "";
        // As the home trip card opens a trip's orders.
        Intent open = new Intent(app(), OrderListActivity.class).putExtra("orderListFrom", "3").putExtra("tripId", "T1002");
        ActivityController<OrderListActivity> controller = Robolectric.buildActivity(OrderListActivity.class, open).setup();
        OrderListActivity screen = controller.get();
        ListView list = screen.findViewById(R.id.lv_order);
        waitRows(list, 1);
        // The list shows the order's price as "108.00元", and "btn_drive_now" must set the trip's
        // tripStatus to 1 on the server.
        assertTrue(textOf(screen).contains("108.00元"));
        screen.findViewById(R.id.btn_drive_now).performClick();
        waitUntil(() -> "开始出发".equals(lastToast()));
        assertEquals(1, trip("T1002").get("tripStatus").getAsInt());
        // The screen updates its own state only after the start request returns, so this waits for
        // the text instead of asserting at once.
        waitUntil(() -> textOf(screen).contains("服务中..."));
        tapRow(list, "杭州西湖");
        assertEquals("U2003", ((Order) nextStarted(DrivingActivity.class).getSerializableExtra("orderInfo")).orderId);

        // The unfinished orders of the trip in service, as the driving screen opens them.
        TripUnFinishOrderActivity unfinished = Robolectric.buildActivity(TripUnFinishOrderActivity.class,
                new Intent(app(), TripUnFinishOrderActivity.class).putExtra("tripId", "T1002")).setup().get();
        // This list holds one order, so "查看更多" loads an empty page; the wait ends once neither the
        // footer text nor "正在加载…" shows.
        XListView unfinishedList = unfinished.findViewById(R.id.view_list);
        waitRows(unfinishedList, 1);
        tapMore(unfinishedList);
        waitUntil(() -> findByText(unfinishedList, "查看更多") == null && findByText(unfinishedList, "正在加载…") == null);
        assertTrue("an empty next page leaves pull-to-refresh on", unfinishedList.getPullRefreshEnable());
        tapRow(unfinishedList, "杭州西湖");
        nextStarted(DrivingActivity.class);

        // The driver serves the order (the driving screen's requests); back on the list the trip ends.
        server(Repository.get().getRemote().beginOrderService("U2003", "T1002"));
        // These three requests are the driving screen's own, sent directly so U2003 is served,
        // finished and priced with no extra charge.
        server(Repository.get().getRemote().finishOrderService("U2003", "T1002"));
        server(Repository.get().getRemote().setOrderExtraCharge("U2003", 0, "无其他费用"));
        // Running the list screen's controller from pause back to resume stands for the driver
        // returning to it. The wait polls the server until the trip's tripStatus becomes 4.
        controller.pause().stop().restart().start().resume();
        waitUntil(() -> trip("T1002").get("tripStatus").getAsInt() == 4);
    }

    @Test
    public void finishedOrderTakesAnExtraChargeAndGoesToPay() throws Exception {
        signIn("13800000001");
        server(Repository.get().getRemote().startTrip("L1", "T1001", "开启行程"));
        server(Repository.get().getRemote().beginOrderService("O1001", "T1001"));
        server(Repository.get().getRemote().finishOrderService("O1001", "T1001"));
        MainActivity main = openMain();
        ListView list = tab(main, R.id.tab_ll_current_journey, R.id.list_view);
        waitRows(list, 3);
        inRow(list, "尾号0001", "去确认").performClick();
        OrderCompleteActivity complete = startNext(OrderCompleteActivity.class);
        assertTrue(textOf(complete).contains("尾号0001"));
        ((EditText) complete.findViewById(R.id.edt_out_of_range_charge)).setText("15");
        tap(complete, R.id.btn_order_complete);
        TwoBtnDialog confirm = (TwoBtnDialog) ShadowDialog.getLatestDialog();
        // An extra charge of 15 yuan makes the confirmation total 105.0. The server stores amounts
        // in hundredths, so it holds 1500 as extraCharge and 10500 as postPayAmount, which leaves
        // 9000 for the fare itself.
        assertTrue(textOf(confirm), textOf(confirm).contains("订单需支付：105.0元"));
        findByText(confirm.getWindow().getDecorView(), "确认").performClick();
        Order priced = (Order) awaitStarted(PayActivity.class).getSerializableExtra("orderInfo");
        assertEquals(1500, priced.extraCharge);
        JsonObject onServer = serverOrder("O1001");
        assertEquals(1500, onServer.get("extraCharge").getAsLong());
        assertEquals(10500, onServer.get("postPayAmount").getAsLong());

        // Opened again, the priced order only goes to pay.
        OrderCompleteActivity again = Robolectric.buildActivity(OrderCompleteActivity.class,
                new Intent(app(), OrderCompleteActivity.class).putExtra("orderInfo", priced)).setup().get();
        // The Order that came back from the pay step already holds its extra charge, so the screen
        // offers "去支付" and its button goes straight to the pay confirmation.
        assertTrue(textOf(again).contains("去支付"));
        tap(again, R.id.btn_order_complete);
        TwoBtnDialog pay = (TwoBtnDialog) ShadowDialog.getLatestDialog();
        assertTrue(textOf(pay).contains("订单需支付：105.0元"));
        findByText(pay.getWindow().getDecorView(), "确认").performClick();
        assertEquals("O1001", ((Order) nextStarted(PayActivity.class).getSerializableExtra("orderInfo")).orderId);
    }

    @Test
    public void driverAddsAnOrderWithoutTripAndOneToTodaysTrip() throws Exception {
        MainActivity main = main();
        AddOrderActivity add = Robolectric.buildActivity(AddOrderActivity.class).setup().get();
        // Confirming before a line is chosen gives "请先选择线路".
        tap(add, R.id.btn_confirm);
        assertEquals("请先选择线路", lastToast());
        idleFor(300);
        tap(add, R.id.rlayout_line);
        pick("杭州-绍兴");
        tap(add, R.id.rlayout_service_type);
        pick("城际快递");
        idleFor(300);
        tap(add, R.id.rlayout_train_num);
        pick(" -- ");
        tap(add, R.id.rlayout_service_type);
        // The port is read from the test's base URL so the server can be restarted on the same
        // address after being stopped.
        int port = URI.create(System.getProperty("driver.api.baseUrl")).getPort();
        // With the server stopped, the time-slot query for the new service type fails.
        StubServer.stop();
        try {
            pick("城际专线");
            idleFor(300);
            tap(add, R.id.rlayout_train_num);
            // The failed query leaves no time slots, so the slot row shows "暂无班次可选" instead of the
            // slots of 城际快递.
            assertEquals("a failed query offers no time slots of the old type", "暂无班次可选", lastToast());
        } finally {
            // The restart sits in finally so later steps and tests still reach the server if an
            // assertion above fails.
            StubServer.start(port);
        }
        tap(add, R.id.rlayout_service_type);
        pick("城际专线");
        tap(add, R.id.btn_confirm);
        // Choosing the service type again clears the chosen slot, so confirming asks for a slot
        // first.
        assertEquals("a new service type needs its own time slot", "请选择班次", lastToast());
        idleFor(300);
        tap(add, R.id.rlayout_train_num);
        pick(" -- ");
        tap(add, R.id.rlayout_adult);
        // The passenger-count row opens a popup window, not a dialog, so its confirm button is
        // found through the application shadow.
        findByText(shadowOf(RuntimeEnvironment.getApplication()).getLatestPopupWindow().getContentView(), "确定").performClick();
        place(add, R.id.rlayout_depart, "杭州东站", "上城区", "天城路1号", "330102", 30.2906, 120.2126);
        place(add, R.id.rlayout_arrive, "鲁迅故里", "越城区", "鲁迅中路241号", "330602", 29.9963, 120.5867);
        tap(add, R.id.btn_confirm);
        // With the line, slot, seats and both places set but no phone, the form is still
        // incomplete.
        assertEquals("请填写完成再提交订单", lastToast());
        ((EditText) add.findViewById(R.id.edt_phone)).setText("13912345678");
        tap(add, R.id.btn_confirm);
        waitUntil(() -> "添加成功".equals(lastToast()));
        // The main screen is singleTask: the running one gets the intent and shows the current-order tab.
        mainController.newIntent(nextStarted(MainActivity.class));
        waitUntil(() -> main.findViewById(R.id.list_view) != null);
        ListView current = main.findViewById(R.id.list_view);
        // The new order is the fourth row, matched by the phone's last four digits and its
        // destination.
        waitRows(current, 4);
        assertNotNull(inRow(current, "尾号5678", "鲁迅故里"));

        // With today's trip, the person tab's "司机添加订单" adds to that trip.
        SnatchOrderDialog.getInstance().dismiss();
        // The "司机添加订单" entry opens a sheet, and picking from it starts AddOrderToTripActivity for
        // today's trip.
        tab(main, R.id.tab_ll_person, R.id.rlayout_add_order).performClick();
        pick("司机添加订单");
        AddOrderToTripActivity toTrip = startNext(AddOrderToTripActivity.class);
        idleFor(300);
        tap(toTrip, R.id.rlayout_service_type);
        pick("城际快递");
        // Choosing 城际快递 loads its time slots, and "17:00 -- 21:00" showing proves they arrived.
        waitUntil(() -> textOf(toTrip).contains("17:00 -- 21:00"));
        place(toTrip, R.id.rlayout_depart, "武林广场", "拱墅区", "武林广场1号", "330105", 30.2741, 120.1635);
        place(toTrip, R.id.rlayout_arrive, "绍兴东湖", "越城区", "东湖路", "330602", 30.0036, 120.6280);
        ((EditText) toTrip.findViewById(R.id.edt_phone)).setText("13912340001");
        ((EditText) toTrip.findViewById(R.id.edt_received_phone)).setText("13912340002");
        tap(toTrip, R.id.btn_confirm);
        waitUntil(() -> "添加成功".equals(lastToast()));
        // queryOrder with a null first argument and T1001 lists the trip's orders, and the total
        // of 4 counts the order just added.
        JsonObject tripOrders = server(Repository.get().getRemote().queryOrder(null, "T1001", 0, 10));
        assertEquals(4, tripOrders.get("total").getAsInt());

        // A type whose time slots fail to load keeps none of the previous type's.
        tab(main, R.id.tab_ll_person, R.id.rlayout_add_order).performClick();
        pick("司机添加订单");
        AddOrderToTripActivity next = startNext(AddOrderToTripActivity.class);
        tap(next, R.id.rlayout_service_type);
        pick("城际快递");
        waitUntil(() -> textOf(next).contains("17:00 -- 21:00"));
        // The slots of 城际快递 are loaded before the server stops, so this part shows that a failed
        // load for 城际包车 drops them.
        StubServer.stop();
        try {
            tap(next, R.id.rlayout_service_type);
            pick("城际包车");
            idleFor(300);
            tap(next, R.id.rlayout_depart);
            // With no slot held, tapping the depart row gives "请先选择班次" instead of opening the
            // picker.
            assertEquals("请先选择班次", lastToast());
        } finally {
            StubServer.start(port);
        }
    }

    @Test
    public void allOrdersPageAndOpenAnOrdersDetail() throws Exception {
        signIn("13800000001");
        for (String id : new String[]{"U2006", "U2007", "U2008", "U2009"}) {
            server(Repository.get().getRemote().grabOrderOnly(id));
        }
        MainActivity main = openMain();
        tab(main, R.id.tab_ll_person, R.id.rlayout_all_journey).performClick();
        AllOrderListActivity all = startNext(AllOrderListActivity.class);
        ListView list = all.findViewById(R.id.view_list);
        waitRows(list, 10);
        assertNotNull(inRow(list, "绍兴北站", "1人"));
        tapMore(list);
        waitRows(list, 11);
        assertNull(findByText(list, "查看更多"));
        tapRow(list, "绍兴北站", "已完成");
        OrderDetailActivity detail = startNext(OrderDetailActivity.class);
        String shown = textOf(detail);
        assertTrue(shown, shown.contains("票价：36.00元") && shown.contains("O0901") && shown.contains("已完成") && shown.contains("1人"));
    }
}
