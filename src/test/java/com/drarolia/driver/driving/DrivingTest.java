/*
 * End-to-end tests of DrivingActivity against the test server reached through AppTestBase helpers.
 * Each test signs in a driver, places him at fixed coordinates through LocationData's statics, and
 * opens the driving screen with a server order in the "orderInfo" extra. The tests follow four
 * flows: the pick-up leg's map and navigation; the "picked up" press that starts the trip and the
 * order's service, refused while another trip is in service; the "delivered" press that completes
 * service and opens the completion screen; and calls placed through private numbers. Server state
 * is read back through the order, trip and server helpers, so each step is checked on the server
 * as well as on screen.
 */
package com.drarolia.driver.driving;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.widget.TextView;

import com.amap.api.maps.AMap;
import com.amap.api.maps.TextureMapView;
import com.amap.api.maps.model.LatLng;
import com.amap.api.maps.model.Marker;
import com.drarolia.driver.AppTestBase;
import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Location;
import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.common.UniqueValue;
import com.drarolia.driver.base.common.location.LocationData;
import com.drarolia.driver.base.utils.LocationConverter;
import com.drarolia.driver.base.utils.OrderStatusUtil;
import com.drarolia.driver.driving.ui.activity.DrivingActivity;
import com.drarolia.driver.order.ui.activity.OrderCompleteActivity;
import com.drarolia.driver.order.ui.activity.TripUnFinishOrderActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;
import java.util.concurrent.Callable;

public class DrivingTest extends AppTestBase {

    @Before
    public void driverAtWulinSquare() throws Exception {
        // Signing in can start activities; the loop below drains them so later lookups see only
        // the test's own starts.
        signIn("13800000001");
        // The driver's position, which the camera test averages with the passenger's.
        LocationData.latitude = 30.2741;
        LocationData.longitude = 120.1635;
        while (shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity() != null) ;
    }

    /** The driving screen as an order row's next step opens it. */
    private static ActivityController<DrivingActivity> drive(String orderId) throws Exception {
        Intent intent = new Intent(app(), DrivingActivity.class);
        // The extra holds the order helper's result for that id, the same object the completion
        // test reads back.
        intent.putExtra("orderInfo", order(orderId));
        return Robolectric.buildActivity(DrivingActivity.class, intent).setup();
    }

    @Test
    public void pickUpLegShowsSearchedRouteAndNavigates() throws Exception {
        ActivityController<DrivingActivity> screen = drive("O1001");
        DrivingActivity a = screen.get();
        // Lets the route search and map setup posted during creation finish.
        shadowOf(Looper.getMainLooper()).idle();
        // The screen's texts joined by "|" in view order; the pick-up leg shows "导航去接乘客" and the
        // button "接到".
        assertEquals("返回|尾号0001|导航去接乘客|订单详情|城际专线|尾号0001|浙江省杭州市上城区天城路1号|浙江省绍兴市越城区鲁迅中路241号|接到", textOf(a));

        // The pick-up point is kept in WGS-84, but the map marks it in GCJ-02, so the marker is
        // matched within 1e-6 of the converted point.
        Location passenger = LocationConverter.wgs84ToGcj02(new Location(120.208066, 30.293026));
        AMap map = ((TextureMapView) a.findViewById(R.id.navi_view)).getMap();
        boolean endMarked = false;
        for (Marker m : map.getMapScreenMarkers()) {
            endMarked |= Math.abs(m.getPosition().latitude - passenger.lat) < 1e-6 && Math.abs(m.getPosition().longitude - passenger.lng) < 1e-6;
        }
        assertTrue(endMarked);
        // The camera centres on the midpoint between driver and passenger, to within 0.001
        // degrees.
        LatLng middle = map.getCameraPosition().target;
        assertEquals((passenger.lat + 30.2741) / 2, middle.latitude, 0.001);
        assertEquals((passenger.lng + 120.1635) / 2, middle.longitude, 0.001);

        // Tapping the tip hides the top panel and shows the next-road panel.
        a.findViewById(R.id.txt_tip).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertEquals(View.GONE, a.findViewById(R.id.view_driving_top).getVisibility());
        assertEquals(View.VISIBLE, a.findViewById(R.id.llayout_road_distance_and_turn_tip).getVisibility());
        assertEquals("杭州东站", text(a, R.id.txt_next_road_name));
        String first = text(a, R.id.txt_next_road_distance);
        // The distance has the form "2.3公里": one digit, a point, one digit.
        assertTrue(first, first.matches("\\d\\.\\d公里"));
        // After a simulated minute of driving the remaining distance must have dropped; the unit
        // is stripped before the numbers are compared.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(60));
        String later = text(a, R.id.txt_next_road_distance);
        assertTrue(later, Double.parseDouble(later.replaceAll("[^0-9.]", "")) < Double.parseDouble(first.replaceAll("[^0-9.]", "")));
        // Tears the screen down so its map and timers stop.
        screen.pause().stop().destroy();
    }

    private static long status(String orderId) throws Exception {
        return order(orderId).status;
    }

    private static int tripStatus(String tripId) throws Exception {
        // The trip's tripStatus: 0 before it starts and 1 while in service, as the assertions
        // below expect.
        return trip(tripId).get("tripStatus").getAsInt();
    }

    private static void confirm(String content, String button) {
        // Requires the latest dialog to be showing and to contain the text, then clicks the view
        // with the button's text; the dialog's full text is the failure message.
        Dialog d = ShadowDialog.getLatestDialog();
        assertTrue(textOf(d), d.isShowing() && textOf(d).contains(content));
        findByText(d.getWindow().getDecorView(), button).performClick();
    }

    @Test
    public void pickedUpStartsTripThenServiceUnlessAnotherTripIsInService() throws Exception {
        // Another trip, T1002, is marked as in service, so the "picked up" press must refuse.
        UniqueValue.uploadDriverTripId = "T1002";
        DrivingActivity blocked = drive("O1001").get();
        blocked.findViewById(R.id.btn_bottom).performClick();
        confirm("其他班次存在服务中的订单", "确定");
        // The refusal opens that other trip's unfinished-order screen and closes this one, leaving
        // T1001 unstarted at status 0.
        assertEquals("T1002", nextStarted(TripUnFinishOrderActivity.class).getStringExtra("tripId"));
        assertTrue(blocked.isFinishing());
        assertEquals(0, tripStatus("T1001"));

        // An empty id means no trip is in service.
        UniqueValue.uploadDriverTripId = "";
        final DrivingActivity a = drive("O1001").get();
        a.findViewById(R.id.btn_bottom).performClick();
        // The button changes to "送达" only after both the trip start and the service start succeed.
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return "送达".equals(text(a, R.id.btn_bottom));
            }
        });
        assertEquals("已接到", ShadowToast.getTextOfLatestToast());
        assertEquals("导航去送乘客", text(a, R.id.txt_tip));
        // The trip just started becomes the one in service.
        assertEquals("T1001", UniqueValue.uploadDriverTripId);
        assertEquals(1, tripStatus("T1001"));
        // SERVICE_STARTED is a bit flag inside the order's status.
        assertTrue((status("O1001") & UniqueValue.OrderStatus.SERVICE_STARTED) != 0);
    }

    /** The delivered order stays unfinished until it is paid, so its trip stays in service. */
    @Test
    public void deliveredFinishesServiceAndOpensCompletionWithTheReturnedOrder() throws Exception {
        // The trip and the service are started on the server first, so the screen opens directly
        // on the delivery leg.
        server("api1/banma/line/driver/trip/startTrip", "\"tripId\":\"T1001\"");
        server("api1/banma/order/center/beginOrderService", "\"orderId\":\"O1001\",\"tripId\":\"T1001\"");
        UniqueValue.uploadDriverTripId = "T1001";

        final DrivingActivity a = drive("O1001").get();
        assertEquals("导航去送乘客", text(a, R.id.txt_tip));
        a.findViewById(R.id.btn_bottom).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return a.isFinishing();
            }
        });
        // The completion screen receives the order as the server returned it after delivery, and
        // its status matches the server's.
        Order done = (Order) nextStarted(OrderCompleteActivity.class).getSerializableExtra("orderInfo");
        assertEquals("O1001", done.orderId);
        assertEquals("服务完成", OrderStatusUtil.orderStatus(done.status));
        assertEquals(done.status, status("O1001"));
        assertEquals("已送达目的地", ShadowToast.getTextOfLatestToast());
        assertEquals(1, tripStatus("T1001"));
        assertEquals("T1001", UniqueValue.uploadDriverTripId);
    }

    @Test
    public void callsPassengerThroughPrivateNumberAndDeliveryOffersBothNumbers() throws Exception {
        // On the pick-up leg, the phone button dials a single number after a confirmation.
        drive("O1001").get().findViewById(R.id.img_phone).performClick();
        confirm("是否拨打电话？", "拨打");
        // The dialed number is the private number the server binds for this order and the
        // passenger's departPhone.
        assertEquals("tel:" + privateNumber("O1001", order("O1001").departPhone), dialed());

        // O1003's delivery leg offers a dialog with both the depart and the arrival phone.
        DrivingActivity delivery = drive("O1003").get();
        String[] dialed = new String[2];
        int[] parties = {R.id.llayout_depart_phone, R.id.llayout_arrival_phone};
        // Each pass reopens the dialog and taps one party's row.
        for (int i = 0; i < 2; i++) {
            delivery.findViewById(R.id.img_phone).performClick();
            View tel = ShadowDialog.getLatestDialog().getWindow().getDecorView();
            assertEquals("13900000003", ((TextView) tel.findViewById(R.id.txt_depart_phone)).getText().toString());
            assertEquals("13900000013", ((TextView) tel.findViewById(R.id.txt_arrival_phone)).getText().toString());
            tel.findViewById(parties[i]).performClick();
            dialed[i] = dialed();
        }
        assertEquals("tel:" + privateNumber("O1003", "13900000003"), dialed[0]);
        assertEquals("tel:" + privateNumber("O1003", "13900000013"), dialed[1]);
        assertNotEquals("each party has its own number", dialed[0], dialed[1]);
    }

    private static String privateNumber(String orderId, String userPhone) throws Exception {
        // Asks the server for the private number bound to the order and user phone; the equality
        // checks need it to match what the screen dialed.
        return server("api1/banma/phone/bindPrivateNumber", "\"orderId\":\"" + orderId + "\",\"userPhoneNumber\":\"" + userPhone + "\"")
                .get("privateNumber").getAsString();
    }

    private static String dialed() throws Exception {
        // Waits for the next started ACTION_DIAL activity and returns its tel: URI.
        Intent dial = awaitStarted(i -> Intent.ACTION_DIAL.equals(i.getAction()));
        return dial.getDataString();
    }
}
