/*
 * Robolectric tests of the app's start flow. On first launch the splash shows a service-agreement
 * dialog and waits for an answer. Agreeing opens MainActivity on its home fragment and finishes
 * the splash, refusing only finishes it, and a later launch skips the dialog. The last test clicks
 * each bottom tab of MainActivity. launch() and passDelay() drive activity creation and time; the
 * remaining helpers come from AppTestBase.
 */
package com.drarolia.driver.welcome;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Dialog;
import android.os.Looper;
import android.support.v4.app.Fragment;
import android.view.View;

import com.drarolia.driver.AppTestBase;
import com.drarolia.driver.R;
import com.drarolia.driver.home.ui.activity.MainActivity;
import com.drarolia.driver.home.ui.fragment.HomeFragment;
import com.drarolia.driver.home.ui.fragment.NewOrderFragment;
import com.drarolia.driver.home.ui.fragment.OrderFragment;
import com.drarolia.driver.home.ui.fragment.PersonFragment;
import com.drarolia.driver.welcome.ui.activity.SplashActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;

import java.time.Duration;

public class StartFlowTest extends AppTestBase {

    private SplashActivity launch() {
        return Robolectric.buildActivity(SplashActivity.class).setup().get();
    }

    private static void passDelay() {
        // Advances the main looper's clock by ten seconds and runs every task posted to it with a
        // delay up to then, so any splash delay no longer than that has already elapsed.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(10));
    }

    @Test
    public void firstLaunchAgreeOpensHomeAndLaterLaunchSkipsDialog() throws Exception {
        SplashActivity splash = launch();
        Dialog protocol = ShadowDialog.getLatestDialog();
        assertTrue(protocol.isShowing());
        assertTrue(textOf(protocol).contains("服务协议和隐私声明"));
        passDelay();
        // Even after the delay, nothing may start while the dialog is unanswered.
        assertNull("waits for the answer", shadowOf(splash).peekNextStartedActivity());

        findByText(protocol.getWindow().getDecorView(), "同意").performClick();
        passDelay();
        MainActivity main = startNext(MainActivity.class);
        assertTrue(splash.isFinishing());
        // The home fragment is expected under tag "0", the same tag the tab test reaches on its
        // last step.
        assertTrue(main.getSupportFragmentManager().findFragmentByTag("0") instanceof HomeFragment);

        // Clears the recorded latest dialog, so the null check below sees only what the second
        // launch shows; that launch is expected to remember the agreement given above.
        ShadowDialog.reset();
        SplashActivity again = launch();
        assertNull(ShadowDialog.getLatestDialog());
        passDelay();
        startNext(MainActivity.class);
    }

    @Test
    public void agreeingThenLeavingBeforeTheDelayStillOpensHome() {
        ActivityController<SplashActivity> splash = Robolectric.buildActivity(SplashActivity.class).setup();
        findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "同意").performClick();
        // There is no passDelay here, so leaving and coming back to the splash after agreeing must
        // start MainActivity without the delay running out.
        splash.pause().resume();
        startNext(MainActivity.class);
        assertTrue(splash.get().isFinishing());
    }

    @Test
    public void refusingClosesTheApp() {
        SplashActivity splash = launch();
        findByText(ShadowDialog.getLatestDialog().getWindow().getDecorView(), "拒绝").performClick();
        assertTrue(splash.isFinishing());
        passDelay();
        assertNull(shadowOf(splash).peekNextStartedActivity());
    }

    @Test
    public void eachBottomTabShowsItsFragment() {
        MainActivity main = Robolectric.buildActivity(MainActivity.class).setup().get();
        int[] tabs = {R.id.tab_ll_current_journey, R.id.tab_ll_new_order, R.id.tab_ll_person, R.id.tab_ll_home};
        Class<?>[] shown = {OrderFragment.class, NewOrderFragment.class, PersonFragment.class, HomeFragment.class};
        // Tab i must show shown[i] under tag (i + 1) % 4: i = 0 (current journey) gives "1" and
        // OrderFragment, and i = 3 (home) wraps to "0" and HomeFragment.
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            // Runs the fragment transaction the click posted before the lookup.
            shadowOf(Looper.getMainLooper()).idle();
            Fragment f = main.getSupportFragmentManager().findFragmentByTag(String.valueOf((i + 1) % 4));
            assertEquals(shown[i], f.getClass());
            assertTrue(f.isVisible());
        }
        // logged out, the new-order tab asks nothing and shows its empty page
        View newOrders = main.getSupportFragmentManager().findFragmentByTag("2").getView();
        // Tag "2" is the new-order fragment, from the loop's i = 1 step.
        assertEquals(View.VISIBLE, newOrders.findViewById(R.id.txt_state).getVisibility());
        assertEquals(View.GONE, newOrders.findViewById(R.id.loading_layout).getVisibility());
    }
}
