/*
 * Tests for the settings screens against the stub server. They cover logout, changing the
 * password, resetting it with an SMS code the stub server records, the cache size row, the rows
 * that open web pages, mode-set validation and the permission rows. Password results are checked
 * end to end: passwordLogin signs in again on a fresh login screen and reports whether the server
 * let the driver in. The helpers type through DeletableEditText.setContentText and poll for
 * toasts, because most results come back asynchronously.
 */
package com.drarolia.driver.set;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Context;
import android.content.Intent;
import android.os.PowerManager;
import android.provider.Settings;
import android.view.View;
import android.widget.EditText;
import android.widget.TextView;

import com.drarolia.driver.AppTestBase;
import com.drarolia.driver.R;
import com.drarolia.driver.base.common.data.DriverCenter;
import com.drarolia.driver.base.utils.SharePreferenceUtil;
import com.drarolia.driver.base.view.DeletableEditText;
import com.drarolia.driver.framework.securty.SecurePolicyStoreUtil;
import com.drarolia.driver.home.ui.activity.MainActivity;
import com.drarolia.driver.login.ui.activity.LoginActivity;
import com.drarolia.driver.set.ui.activity.AboutUsActivity;
import com.drarolia.driver.set.ui.activity.AccountSafeActivity;
import com.drarolia.driver.set.ui.activity.ForgetPswActivity;
import com.drarolia.driver.set.ui.activity.ModeSetActivity;
import com.drarolia.driver.set.ui.activity.SetActivity;
import com.drarolia.driver.set.ui.activity.SetPermissionsActivity;
import com.drarolia.driver.stubserver.StubServer;
import com.drarolia.driver.webview.WebViewActivity;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowSettings;
import org.robolectric.shadows.ShadowToast;

import java.io.File;
import java.io.FileOutputStream;

public class SetTest extends AppTestBase {
    /**
     * Sets text through DeletableEditText's own setter, so the id must belong to that view type.
     */
    private static void type(Activity a, int id, String text) {
        ((DeletableEditText) a.findViewById(id)).setContentText(text);
    }

    private static void waitToast(final String text) throws Exception {
        // Polls until the latest toast has exactly this text, so a stale toast with other text
        // does not end the wait.
        waitUntil(() -> text.equals(ShadowToast.getTextOfLatestToast()));
    }

    private static SetActivity settings() {
        return Robolectric.buildActivity(SetActivity.class).setup().get();
    }

    /** A password login on the app's login screen; true when it let the driver in. */
    private static boolean passwordLogin(String phone, String password) throws Exception {
        final LoginActivity login = fill(loginScreen(), phone, password, true);
        // Clearing toasts first means any toast seen after the tap belongs to this login attempt.
        ShadowToast.reset();
        click(login.findViewById(R.id.btn_login));
        // Either the screen finishes on success or a toast reports the failure; the return value
        // is whether it finished.
        waitUntil(() -> login.isFinishing() || ShadowToast.getTextOfLatestToast() != null);
        return login.isFinishing();
    }

    @Test
    public void logoutAsksThenTakesANewTempToken() throws Exception {
        signIn("13800000001");
        // The signed-in token is kept so the test can see logout replace it.
        final String loginToken = SecurePolicyStoreUtil.getAccessToken(app());
        SetActivity set = settings();
        assertEquals(View.VISIBLE, set.findViewById(R.id.rlayout_logout).getVisibility());
        click(set.findViewById(R.id.rlayout_logout));
        Dialog confirm = ShadowDialog.getLatestDialog();
        assertTrue(textOf(confirm).contains("退出后，您将不能接单，是否继续退出？"));
        click(confirm.findViewById(R.id.txt_confirm));
        // Logout is done once the stored token differs from the signed-in one.
        waitUntil(() -> !SecurePolicyStoreUtil.getAccessToken(app()).equals(loginToken));

        assertFalse(DriverCenter.get().isLogin());
        assertEquals("", SharePreferenceUtil.getString(app(), "driver_info_key"));
        // The driver ends signed out but still holds a token, with driver id 0 and the stored
        // driver info emptied.
        assertFalse(SecurePolicyStoreUtil.getAccessToken(app()).isEmpty());
        assertEquals(0, SecurePolicyStoreUtil.getDriverId(app()));
        MainActivity main = startNext(MainActivity.class);
        idleFor(300);
        assertTrue(textOf(main).contains("点击登录"));
        // A fresh settings screen hides the logout row once no driver is signed in.
        assertEquals(View.INVISIBLE, settings().findViewById(R.id.rlayout_logout).getVisibility());
    }

    @Test
    public void changePasswordChecksThenServerKeepsIt() throws Exception {
        signIn("13800000001");
        click(settings().findViewById(R.id.rlayout_account_safe));
        final AccountSafeActivity safe = startNext(AccountSafeActivity.class);
        // Each row is original password, new password, confirmation and expected toast. The first
        // two fail the format check, then a confirmation mismatch, then a wrong original, and last
        // a success, which finishes the screen and so must come last.
        String[][] tries = {{"abc123", "abc12", "abc12", "密码格式错误，请重新输入"},
                {"abc123", "abcdefg", "abcdefg", "密码格式错误，请重新输入"},
                {"abc123", "new456", "new457", "确认密码与重设密码不一致"},
                {"xyz789", "new456", "new456", "密码错误，请重新输入"},
                {"abc123", "new456", "new456", "密码修改成功"}};
        for (String[] t : tries) {
            type(safe, R.id.edt_original_psw, t[0]);
            type(safe, R.id.edt_update_psw, t[1]);
            type(safe, R.id.edt_confirm_psw, t[2]);
            // Reset per row, since rows 1 and 2 expect the same toast and row 2 must not pass on
            // row 1's toast.
            ShadowToast.reset();
            click(safe.findViewById(R.id.btn_save_set));
            waitToast(t[3]);
        }
        assertTrue(safe.isFinishing());
        // The server now refuses the old password and accepts the new one.
        assertFalse(passwordLogin("13800000001", "abc123"));
        assertTrue(passwordLogin("13800000001", "new456"));
    }

    @Test
    public void forgotPasswordResetsItWithSmsCode() throws Exception {
        signIn("13800000001");
        AccountSafeActivity safe = Robolectric.buildActivity(AccountSafeActivity.class).setup().get();
        click(safe.findViewById(R.id.txt_forget_psw));
        final ForgetPswActivity forget = startNext(ForgetPswActivity.class);
        type(forget, R.id.edt_phone_num, "13800000001");
        click(forget.findViewById(R.id.txt_countdown));
        // The stub server records the code it "sent", and the test types that code back.
        waitUntil(() -> StubServer.lastSmsCode("13800000001") != null);
        type(forget, R.id.edt_sms_code, StubServer.lastSmsCode("13800000001"));
        type(forget, R.id.edt_update_psw, "reset789");
        type(forget, R.id.edt_confirm_psw, "reset789");
        click(forget.findViewById(R.id.btn_save_set));
        waitUntil(forget::isFinishing);
        assertEquals("密码修改成功", ShadowToast.getTextOfLatestToast());
        assertTrue(passwordLogin("13800000001", "reset789"));
    }

    @Test
    public void settingsRowsCacheAndWebPages() throws Exception {
        signIn("13800000001");
        File cached = new File(app().getCacheDir(), "webview/page.bin");
        cached.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(cached)) {
            // Writes 3 * 1024 bytes under the cache's webview folder, which the settings row
            // reports as "3KB".
            out.write(new byte[3 * 1024]);
        }
        SetActivity set = settings();
        final TextView size = set.findViewById(R.id.txt_cache_size);
        waitUntil(() -> "3KB".equals(size.getText().toString()));
        click(set.findViewById(R.id.rlayout_clean_cache));
        waitUntil(() -> "0KB".equals(size.getText().toString()));
        // Clearing the cache both resets the row to "0KB" and deletes the file.
        assertFalse(cached.exists());

        click(set.findViewById(R.id.rlayout_travel_service_agreement));
        Intent agreement = nextStarted(WebViewActivity.class);
        // The agreement page's title is its string resource wrapped in 《》.
        assertEquals("《" + set.getString(R.string.banma_travel_service_agreement) + "》", agreement.getStringExtra("title"));
        assertTrue(agreement.getStringExtra("url").endsWith("/privacy/driver-contract.html"));
        click(set.findViewById(R.id.rlayout_privacy_statement));
        assertTrue(nextStarted(WebViewActivity.class).getStringExtra("url").endsWith("/privacy/privacy-agreement.html"));
        click(set.findViewById(R.id.rlayout_mode_set));
        nextStarted(ModeSetActivity.class);
        click(set.findViewById(R.id.rlayout_permissions));
        nextStarted(SetPermissionsActivity.class);
        click(set.findViewById(R.id.rlayout_about_us));
        nextStarted(AboutUsActivity.class);
    }

    @Test
    public void modeSetPickersFillTimesAndSaveChecks() throws Exception {
        signIn("13800000001");
        ModeSetActivity mode = Robolectric.buildActivity(ModeSetActivity.class).setup().get();
        int[] times = {R.id.txt_pls_select_start_service_time, R.id.txt_pls_select_end_service_time};
        for (int id : times) {
            click(mode.findViewById(id));
            Dialog picker = ShadowDialog.getLatestDialog();
            click(findByText(picker.getWindow().getDecorView(), "确定"));
            // Confirming each picker without moving it fills the row with a time in HH:MM form.
            assertTrue(((TextView) mode.findViewById(id)).getText().toString().matches("\\d\\d:\\d\\d"));
        }
        ((EditText) mode.findViewById(R.id.edt_available_num)).setText("5");
        click(mode.findViewById(R.id.rlayout_route));
        click(mode.findViewById(R.id.btn_save_set));
        // The route check runs before the seat check, since 5 seats is over the limit here yet the
        // route toast comes first.
        assertEquals("请选择往返路线", ShadowToast.getTextOfLatestToast());

        // The route row has no picker; a route text set here reaches the remaining checks (4 seats).
        ((TextView) mode.findViewById(R.id.txt_route)).setText("杭州-绍兴");
        click(mode.findViewById(R.id.btn_save_set));
        // The driver's car has 4 seats, so 5 is refused.
        assertEquals("可接人数不能大于车辆座位数", ShadowToast.getTextOfLatestToast());
        ((EditText) mode.findViewById(R.id.edt_available_num)).setText("4");
        ((TextView) mode.findViewById(times[1])).setText("");
        click(mode.findViewById(R.id.btn_save_set));
        // With 4 seats accepted, an empty end time is what blocks the save.
        assertEquals("请选择接单时段", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void permissionRowsShowStateAndOpenSettings() {
        // The controller is kept so the screen can be run through a lifecycle cycle after the
        // permissions change.
        ActivityController<SetPermissionsActivity> c = Robolectric.buildActivity(SetPermissionsActivity.class).setup();
        SetPermissionsActivity p = c.get();
        int[] rows = {R.id.set_view_1, R.id.set_view_2, R.id.set_view_3};
        String[] actions = {Settings.ACTION_MANAGE_OVERLAY_PERMISSION,
                Settings.ACTION_REQUEST_IGNORE_BATTERY_OPTIMIZATIONS, Settings.ACTION_APPLICATION_DETAILS_SETTINGS};
        for (int i = 0; i < 3; i++) {
            // The first two rows offer a quick setting while their permission is off; the third
            // row's text is not checked.
            if (i < 2) assertEquals("快速设置", ((TextView) p.findViewById(rows[i])).getText().toString());
            p.findViewById(rows[i]).performClick();
            Intent opened = shadowOf(p).getNextStartedActivity();
            assertEquals(actions[i], opened.getAction());
            // Each settings intent targets this app through a package: data URI.
            assertEquals("package:" + p.getPackageName(), opened.getDataString());
        }
        ShadowSettings.setCanDrawOverlays(true);
        shadowOf((PowerManager) p.getSystemService(Context.POWER_SERVICE)).setIgnoringBatteryOptimizations(p.getPackageName(), true);
        // Cycling stop, restart and resume makes the screen read the permission states again.
        c.pause().stop().restart().start().resume();
        for (int i = 0; i < 2; i++) {
            assertEquals("已开启", ((TextView) p.findViewById(rows[i])).getText().toString());
            p.findViewById(rows[i]).performClick();
            // Once granted, the first two rows show as enabled and tapping them starts nothing.
            assertNull(shadowOf(p).getNextStartedActivity());
        }
    }
}
