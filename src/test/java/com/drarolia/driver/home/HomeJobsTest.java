/*
 * Exercises MainActivity and its four tabs, tagged "0" to "3" (home, orders, new orders, person),
 * with signed-out and signed-in drivers against the test server. The first test covers start-up
 * work: finishing an idle trip, storing the service phone and popup JSON, syncing the clock offset
 * and showing the update dialog. It then covers tab switching by the "outerIndex" extra, the
 * double-back exit, and the splash screen that shows the stored popup. The other tests check the
 * home tab's texts for each audit state, buttons that ask for login and then for complete info
 * before opening their screens, and the person tab's rows.
 */
package com.drarolia.driver.home;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;
import android.widget.ImageView;
import android.widget.ListView;

import com.drarolia.driver.AppTestBase;
import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.base.common.UniqueValue;
import com.drarolia.driver.base.common.data.DriverCenter;
import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.utils.SharePreferenceUtil;
import com.drarolia.driver.base.view.dialog.QrCodeOrMpCodeDialog;
import com.drarolia.driver.base.view.dialog.TwoBtnDialog;
import com.drarolia.driver.home.ui.activity.MainActivity;
import com.drarolia.driver.home.ui.fragment.HomeFragment;
import com.drarolia.driver.home.ui.fragment.NewOrderFragment;
import com.drarolia.driver.home.ui.fragment.OrderFragment;
import com.drarolia.driver.home.ui.fragment.PersonFragment;
import com.drarolia.driver.journey.ui.activity.MyDownwindTripActivity;
import com.drarolia.driver.locationselect.ui.activity.OperatingCitySelectActivity;
import com.drarolia.driver.login.ui.activity.LoginTransitActivity;
import com.drarolia.driver.message.ui.activity.SystemMessageActivity;
import com.drarolia.driver.order.ui.activity.AddOrderActivity;
import com.drarolia.driver.order.ui.activity.AddOrderToTripActivity;
import com.drarolia.driver.order.ui.activity.AllOrderListActivity;
import com.drarolia.driver.order.ui.activity.DownwindCurrentTripActivity;
import com.drarolia.driver.order.ui.activity.ExceptDownwindNewOrderListActivity;
import com.drarolia.driver.order.ui.activity.ReceivedNoTravelOrderActivity;
import com.drarolia.driver.person.ui.activity.AuthInfoActivity;
import com.drarolia.driver.person.ui.activity.BanmaClassActivity;
import com.drarolia.driver.person.ui.activity.InviteDriverOrUserActivity;
import com.drarolia.driver.person.ui.activity.MyWalletActivity;
import com.drarolia.driver.set.ui.activity.SetActivity;
import com.drarolia.driver.update.ui.AppUpdateDialog;
import com.drarolia.driver.welcome.ui.activity.SplashActivity;

import in.srain.cube.views.ptr.PtrFrameLayout;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

import java.time.Duration;

public class HomeJobsTest extends AppTestBase {

    @Before
    public void freshStatics() {
        // Clears the driver, the update dialog and the self-selected-location flag, which are
        // statics that outlive each test.
        DriverCenter.get().initDriver(null);
        AppUpdateDialog.actionDialog = null;
        UniqueValue.driverSelectLocationBySelf = false;
    }

    @Test
    public void mainScreenStartStoresServerDataFinishesIdleTripPicksTabAndExitsOnSecondBack() throws Exception {
        signIn("13800000001");
        // Trip T1002 is started on the server with no orders, so main-screen start-up should
        // finish it.
        Repository.get().getRemote().startTrip("", "T1002", "开启行程").blockingFirst();
        // A wrong one-hour offset and a placeholder trip id, which start-up must overwrite: the
        // offset with the real small difference, and the id with "" once the idle trip is
        // finished.
        UniqueValue.timeDifference = 3600000L;
        UniqueValue.uploadDriverTripId = "?";
        Intent open = new Intent("bm.intent.action.main").setClass(app(), MainActivity.class).putExtra("outerIndex", "3");
        ActivityController<MainActivity> c = Robolectric.buildActivity(MainActivity.class, open).setup();
        // Waits for every start-up job at once, since they finish in no fixed order.
        waitUntil(() -> "".equals(UniqueValue.uploadDriverTripId) && !pref("service_phone").isEmpty()
                && !pref("effective_popup_result_json").isEmpty() && AppUpdateDialog.actionDialog != null
                && AppUpdateDialog.actionDialog.isShowing());
        assertFalse("trip without unfinished orders finished", Repository.get().getRemote().getCurrentTrip().blockingFirst().contains("T1002"));
        assertEquals("0571-88886666", pref("service_phone"));
        assertTrue(pref("effective_popup_result_json").contains("新司机奖励计划"));
        // After syncing, the offset is within a minute.
        assertTrue(Math.abs(UniqueValue.timeDifference) < 60000);

        assertTrue(shown(c.get(), "3") instanceof PersonFragment);
        String[] index = {"1", "2", "0"};
        Class<?>[] tab = {OrderFragment.class, NewOrderFragment.class, HomeFragment.class};
        for (int i = 0; i < index.length; i++) {
            // Delivering the intent again with another index switches tabs on the same live
            // activity.
            c.newIntent(new Intent(open).putExtra("outerIndex", index[i]));
            shadowOf(Looper.getMainLooper()).idle();
            assertEquals(tab[i], shown(c.get(), index[i]).getClass());
        }
        // A second instance opened on the orders tab, whose list must load more than two entries.
        MainActivity orders = Robolectric.buildActivity(MainActivity.class, new Intent(open).putExtra("outerIndex", "1")).setup().get();
        waitUntil(() -> ((ListView) orders.findViewById(R.id.list_view)).getCount() > 2);

        // The first back press only shows a warning; the second one finishes the activity.
        c.get().onBackPressed();
        assertEquals("再按一次后退键退出程序", ShadowToast.getTextOfLatestToast());
        assertFalse(c.get().isFinishing());
        c.get().onBackPressed();
        assertTrue(c.get().isFinishing());

        // the next start shows the stored popup for its 3 s and opens its link on a tap
        while (nextIntent() != null) ;
        // The splash screen reads this flag as part of its start-up; the test sets it before
        // building the screen.
        SharePreferenceUtil.setBoolean(app(), "is_entered_app_before", true);
        SplashActivity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // 2.5 s into the 3 s display, the advertisement is still shown and can be tapped.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(2500));
        splash.findViewById(R.id.img_advertisement).performClick();
        // The tap opens the popup's link through a "url" extra, and nothing else has started yet.
        Intent link = nextIntent();
        assertTrue(link.getStringExtra("url").endsWith("static/activity.html"));
        assertNull(nextIntent());
        // Another 0.6 s passes the 3 s mark, after which the splash goes on to the main screen.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(600));
        nextStarted(MainActivity.class);
    }

    @Test
    public void homeTabShowsLoginPromptThenGreetingAuditFiguresLocationAndBadges() throws Exception {
        // Signed out, because @Before cleared the driver.
        MainActivity out = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(300);
        assertEquals("点击登录", text(out, R.id.txt_click_to_login));
        assertEquals("--", text(out, R.id.txt_today_order));
        assertEquals("--", text(out, R.id.txt_today_turnover));
        // Tapping the top panel while signed out opens the login screen.
        out.findViewById(R.id.llayout_top).performClick();
        nextStarted(LoginTransitActivity.class);

        signIn("13800000001");
        // Marks a new order waiting to be grabbed, which shows the new_order_view badge.
        SharePreferenceUtil.setBoolean(app(), "has_new_wait_grab_order", true);
        // The property holds the coordinates this test expects to resolve to 拱墅区; the finally
        // block clears it so later tests do not inherit it.
        System.setProperty("amap.location", "30.2741,120.1635");
        try {
            MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
            // All four figures load asynchronously, so the test waits for them together.
            waitUntil(() -> "您好，张师傅".equals(text(main, R.id.txt_hello)) && "36.00".equals(text(main, R.id.txt_today_turnover))
                    && "4".equals(text(main, R.id.txt_today_order)) && "拱墅区".equals(text(main, R.id.txt_location)));
            assertEquals("大众帕萨特 浙A12345", text(main, R.id.txt_car_info));
            assertEquals(View.VISIBLE, main.findViewById(R.id.new_order_view).getVisibility());
            assertEquals(View.INVISIBLE, main.findViewById(R.id.new_order_view_2).getVisibility());

            // 13800000002 is a driver under audit and 13800000003 a rejected one, as the texts
            // below show; each refresh reloads the home tab for the new login.
            signInAs("13800000002");
            pullToRefresh(main);
            waitUntil(() -> "资料审核中".equals(text(main, R.id.txt_click_to_login)) && "0".equals(text(main, R.id.txt_today_order)));
            signInAs("13800000003");
            pullToRefresh(main);
            waitUntil(() -> "资料审核未通过".equals(text(main, R.id.txt_click_to_login)));
            // For a rejected driver the greeting is hidden.
            assertEquals(View.GONE, main.findViewById(R.id.txt_hello).getVisibility());
        } finally {
            System.clearProperty("amap.location");
        }
    }

    @Test
    public void homeButtonsAskForLoginThenCompleteInfoThenOpenTheirScreens() throws Exception {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        idleFor(300);
        // While signed out, the message button leads to login.
        click(main.findViewById(R.id.img_message));
        nextStarted(LoginTransitActivity.class);

        signInAs("13800000002");
        // For an incomplete driver, the button opens a prompt instead, and "立即补全" leads to the
        // auth info screen.
        click(main.findViewById(R.id.llayout_no_travel));
        assertTrue(textOf(ShadowDialog.getLatestDialog()).contains("司机信息尚未补全"));
        pick("立即补全");
        nextStarted(AuthInfoActivity.class);

        signIn("13800000001");
        SharePreferenceUtil.setBoolean(app(), "has_new_wait_grab_order", true);
        // Each button is paired by index with the screen it must open.
        int[] buttons = {R.id.txt_location, R.id.img_message, R.id.llayout_downwind_pick_up_order,
                R.id.llayout_except_downwind_pick_up_order, R.id.llayout_release_itinerary, R.id.llayout_no_travel,
                R.id.order_num_layout, R.id.account_flow_layout};
        Class<?>[] screens = {OperatingCitySelectActivity.class, SystemMessageActivity.class, DownwindCurrentTripActivity.class,
                ExceptDownwindNewOrderListActivity.class, MyDownwindTripActivity.class, ReceivedNoTravelOrderActivity.class,
                AllOrderListActivity.class, MyWalletActivity.class};
        for (int i = 0; i < buttons.length; i++) {
            click(main.findViewById(buttons[i]));
            nextStarted(screens[i].asSubclass(Activity.class));
        }
        // Opening the new-order lists clears the stored flag and hides the badge.
        assertFalse(SharePreferenceUtil.getBoolean(app(), "has_new_wait_grab_order"));
        assertEquals(View.INVISIBLE, main.findViewById(R.id.new_order_view).getVisibility());
        click(main.findViewById(R.id.llayout_invitation));
        pick("邀请用户");
        // Invitation type "2" is for users; the person tab uses "1" for drivers.
        assertEquals("2", nextStarted(InviteDriverOrUserActivity.class).getStringExtra("inviteDriverOrUserType"));
    }

    @Test
    public void personTabShowsNameDialsServiceAddsOrdersAndOpensItsRows() throws Exception {
        signIn("13800000001");
        Intent open = new Intent(app(), MainActivity.class).putExtra("outerIndex", "3");
        MainActivity main = Robolectric.buildActivity(MainActivity.class, open).setup().get();
        // The person tab shows the name once the driver has loaded.
        waitUntil(() -> "张师傅".equals(text(main, R.id.txt_name)));
        assertEquals("0571-88886666", text(main, R.id.txt_service_phone));

        // The service call is confirmed in a dialog and then dials the stored service phone.
        click(main.findViewById(R.id.rlayout_call_service));
        pick("拨打");
        Intent dial = nextIntent();
        assertEquals(Intent.ACTION_DIAL, dial.getAction());
        assertEquals("tel:0571-88886666", dial.getDataString());

        click(main.findViewById(R.id.rlayout_add_order));
        pick("用户扫码下单");
        // The QR path shows a dialog whose image loads asynchronously, so the test waits for a
        // drawable.
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof QrCodeOrMpCodeDialog
                && ((ImageView) ShadowDialog.getLatestDialog().findViewById(R.id.img_content)).getDrawable() != null);
        ShadowDialog.getLatestDialog().dismiss();
        click(main.findViewById(R.id.rlayout_add_order));
        pick("司机添加订单");
        // For this driver, adding an order goes to the add-to-trip screen carrying the current
        // trip T1001.
        assertEquals("T1001", ((Trip) awaitStarted(AddOrderToTripActivity.class).getSerializableExtra("trip_info")).tripId);

        int[] rows = {R.id.rlayout_banma_class, R.id.rlayout_auth_info, R.id.rlayout_set};
        Class<?>[] screens = {BanmaClassActivity.class, AuthInfoActivity.class, SetActivity.class};
        for (int i = 0; i < rows.length; i++) {
            click(main.findViewById(rows[i]));
            nextStarted(screens[i].asSubclass(Activity.class));
        }
        click(main.findViewById(R.id.rlayout_reward_invite));
        pick("邀请司机");
        assertEquals("1", nextStarted(InviteDriverOrUserActivity.class).getStringExtra("inviteDriverOrUserType"));

        // For driver 13800000003, adding an order opens the plain AddOrderActivity instead.
        signIn("13800000003");
        click(main.findViewById(R.id.rlayout_add_order));
        pick("司机添加订单");
        awaitStarted(AddOrderActivity.class);

        signInAs("13800000002");
        // Switching tabs away and back reloads the person tab for the driver under audit, who is
        // blocked from adding orders with a toast.
        click(main.findViewById(R.id.tab_ll_home));
        click(main.findViewById(R.id.tab_ll_person));
        waitUntil(() -> "资料审核中".equals(text(main, R.id.txt_name)));
        click(main.findViewById(R.id.rlayout_add_order));
        assertEquals("资料审核中，请耐心等待", ShadowToast.getTextOfLatestToast());
    }

    /** Logs in; an incomplete driver answers the login's completion prompt with "以后再说". */
    private static void signInAs(String phone) throws Exception {
        signIn(phone);
        Dialog d = ShadowDialog.getLatestDialog();
        // Only a showing TwoBtnDialog is answered; for other drivers the method returns right
        // after signing in.
        if (d instanceof TwoBtnDialog && d.isShowing()) {
            findByText(d.getWindow().getDecorView(), "以后再说").performClick();
            idleFor(100);
        }
    }

    /** The pull gesture's refresh, with no header animation (its scroller would spin on the paused clock). */
    private static void pullToRefresh(MainActivity main) {
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(1));
        ((PtrFrameLayout) main.findViewById(R.id.view_ptr)).autoRefresh(true, 0);
    }

    /**
     * Looks up the tab fragment by its tag and requires it to be visible.
     */
    private static Fragment shown(MainActivity main, String tag) {
        Fragment f = main.getSupportFragmentManager().findFragmentByTag(tag);
        assertTrue(f.isVisible());
        return f;
    }

    private static void pick(String text) {
        // Runs pending work so the dialog is up, finds the view with that text, then climbs to its
        // nearest ancestor with a click listener, because the label can sit inside a clickable
        // row.
        shadowOf(Looper.getMainLooper()).idle();
        View v = findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), text);
        while (!v.hasOnClickListeners()) v = (View) v.getParent();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    private static Intent nextIntent() {
        // Pops the next started activity's intent, returning null once none remain; the loops
        // above use this to drain the queue.
        return shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
    }

    private static String pref(String key) {
        // Reads a stored string preference by key.
        return SharePreferenceUtil.getString(app(), key);
    }
}
