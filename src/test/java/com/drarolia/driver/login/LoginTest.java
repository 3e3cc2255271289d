/*
 * Exercises sign-in: the splash screen's token fetch and refresh, and password login from the
 * person tab through the transit screen. It also covers refused logins, SMS-code login, and what
 * follows login for a driver whose details are incomplete. Login state lives in the secure store
 * (access token, refresh token, driver id), in DriverCenter and in shared preferences. Screens are
 * chained by building each activity from the intent the last click started, and results are handed
 * back by hand.
 */
package com.drarolia.driver.login;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertSame;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.widget.TextView;

import com.drarolia.driver.AppTestBase;
import com.drarolia.driver.R;
import com.drarolia.driver.base.common.H5Url;
import com.drarolia.driver.base.common.data.DriverCenter;
import com.drarolia.driver.base.utils.SharePreferenceUtil;
import com.drarolia.driver.base.view.dialog.TwoBtnDialog;
import com.drarolia.driver.framework.securty.SecurePolicyStoreUtil;
import com.drarolia.driver.home.ui.activity.MainActivity;
import com.drarolia.driver.login.helper.LoginHelper;
import com.drarolia.driver.login.ui.activity.LoginActivity;
import com.drarolia.driver.login.ui.activity.LoginTransitActivity;
import com.drarolia.driver.person.ui.activity.AuthInfoActivity;
import com.drarolia.driver.stubserver.StubServer;
import com.drarolia.driver.webview.WebViewActivity;
import com.drarolia.driver.welcome.ui.activity.SplashActivity;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowActivity;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

public class LoginTest extends AppTestBase {
    private static String token() {
        return SecurePolicyStoreUtil.getAccessToken(app());
    }

    private static void waitTokenChange(final String before) throws Exception {
        // Polls until the token is non-empty and differs from before; passing "" waits for the
        // first token.
        waitUntil(() -> !token().isEmpty() && !token().equals(before));
    }

    @Test
    public void splashGetsTempTokenThenRefreshesItWhenLoggedIn() throws Exception {
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Even without a login the splash obtains a token, with driver id 0 and a refresh token
        // stored.
        waitTokenChange("");
        assertEquals(0, SecurePolicyStoreUtil.getDriverId(app()));
        assertFalse(SecurePolicyStoreUtil.getResfeshToken(app()).isEmpty());

        signIn("13800000001");
        String login = token(), refresh = SecurePolicyStoreUtil.getResfeshToken(app());
        Robolectric.buildActivity(SplashActivity.class).setup();
        // Once logged in, the splash refreshes to a new access token and a new refresh token and
        // keeps driver 10001.
        waitTokenChange(login);
        assertEquals(10001, SecurePolicyStoreUtil.getDriverId(app()));
        assertNotEquals(refresh, SecurePolicyStoreUtil.getResfeshToken(app()));
        // the next refresh carries the stored refresh token and driver id: the server takes only the ones it issued last
        String refreshed = token();
        Robolectric.buildActivity(SplashActivity.class).setup();
        waitTokenChange(refreshed);
        assertEquals(10001, SecurePolicyStoreUtil.getDriverId(app()));
    }

    @Test
    public void passwordLoginFromPersonTabReturnsThere() throws Exception {
        LoginHelper.get().stopActivity(); // no target left pending by an earlier test in this JVM
        ActivityController<MainActivity> main = Robolectric.buildActivity(MainActivity.class).setup();
        click(main.get().findViewById(R.id.tab_ll_person));
        // Tapping the name while logged out leads to login through the transit screen.
        click(main.get().findViewById(R.id.txt_name));
        // Main is paused and stopped while the login screens cover it, then resumed at the end so
        // its name view updates.
        main.pause().stop();
        ActivityController<LoginTransitActivity> transit =
                Robolectric.buildActivity(LoginTransitActivity.class, nextStarted(LoginTransitActivity.class)).setup();
        // The transit screen starts login for a result; the captured intent is reused below when
        // the result is handed back.
        ShadowActivity.IntentForResult forLogin = shadowOf(transit.get()).getNextStartedActivityForResult();
        // fill's last argument decides whether the agreement is accepted; with false,
        // refusedLogins shows login stopped by the agreement prompt.
        final LoginActivity login = fill(Robolectric.buildActivity(LoginActivity.class, forLogin.intent).setup().get(),
                "13800000001", "abc123", true);
        click(login.findViewById(R.id.btn_login));
        waitUntil(login::isFinishing);
        assertEquals("登录成功", ShadowToast.getTextOfLatestToast());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());

        // On RESULT_OK from login, the transit screen finishes.
        shadowOf(transit.get()).receiveResult(forLogin.intent, Activity.RESULT_OK, shadowOf(login).getResultIntent());
        assertTrue(transit.get().isFinishing());
        main.restart().resume();
        assertEquals(10001, SecurePolicyStoreUtil.getDriverId(app()));
        assertFalse(token().isEmpty());
        assertTrue(DriverCenter.get().isLogin());
        assertTrue(SharePreferenceUtil.getString(app(), "driver_info_key").contains("张伟"));
        // The stored driver info holds 张伟, while the person tab shows 张师傅.
        waitUntil(() -> ((TextView) main.get().findViewById(R.id.txt_name)).getText().toString().equals("张师傅"));
    }

    @Test
    public void refusedLogins() throws Exception {
        LoginActivity login = fill(loginScreen(), "13800000001", "abc123", false);
        click(login.findViewById(R.id.btn_login));
        assertTrue(textOf(ShadowDialog.getLatestDialog()).contains("请阅读星途约车服务协议和隐私声明并勾选同意"));
        Dialog protocolPrompt = ShadowDialog.getLatestDialog();
        click(fill(login, "13800000001", "", true).findViewById(R.id.btn_login));
        assertEquals("请输入密码", ShadowToast.getTextOfLatestToast());
        // The latest dialog is still the agreement prompt, so an empty password is stopped before
        // any loading dialog appears.
        assertSame("no loading dialog, no request", protocolPrompt, ShadowDialog.getLatestDialog());

        click(fill(login, "13800000001", "wrong1", true).findViewById(R.id.btn_login));
        // The server rejects the wrong password asynchronously; the screen stays open and no login
        // state is set.
        waitUntil(() -> "密码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(login.isFinishing());
        assertFalse(DriverCenter.get().isLogin());

        // An unregistered number is offered registration, which opens the register page in the web
        // view.
        click(fill(login, "13912345678", "abc123", true).findViewById(R.id.btn_login));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TwoBtnDialog);
        Dialog offer = ShadowDialog.getLatestDialog();
        assertTrue(textOf(offer).contains("您的号码还未注册为司机，是否现在注册？"));
        click(offer.findViewById(R.id.txt_confirm));
        Intent web = nextStarted(WebViewActivity.class);
        assertEquals("注册", web.getStringExtra("title"));
        assertEquals(H5Url.getRegister(), web.getStringExtra("url"));
    }

    @Test
    public void smsCodeLogin() throws Exception {
        final LoginActivity login = loginScreen();
        click(login.findViewById(R.id.txt_change_login_way));
        fill(login, "13800000003", "", true);
        TextView countdown = login.findViewById(R.id.txt_countdown);
        click(countdown);
        // Running the clock 1.1 s past the tap leaves the button showing the seconds remaining and
        // disabled.
        idleFor(1100);
        assertTrue(countdown.getText().toString().matches("\\d+s后获取验证码"));
        assertFalse(countdown.isEnabled());
        // The stub server records the code it sent for each phone number.
        waitUntil(() -> StubServer.lastSmsCode("13800000003") != null);
        String code = StubServer.lastSmsCode("13800000003");

        // Picks a code that surely differs from the one sent: 4321 if the sent code is 1234,
        // otherwise 1234.
        String wrong = code.equals("1234") ? "4321" : "1234";
        click(fill(login, "13800000003", wrong, true).findViewById(R.id.btn_login));
        waitUntil(() -> "验证码错误，请重新输入".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(DriverCenter.get().isLogin());

        click(fill(login, "13800000003", code, true).findViewById(R.id.btn_login));
        waitUntil(login::isFinishing);
        // Logging in as 13800000003 signs in driver 10003.
        assertEquals(10003, SecurePolicyStoreUtil.getDriverId(app()));
        assertTrue(DriverCenter.get().isLogin());
    }

    @Test
    public void pushIdSubmittedAndIncompleteDriverOffersAuthInfo() throws Exception {
        final LoginActivity login = fill(loginScreen(), "13800000002", "abc123", true);
        click(login.findViewById(R.id.btn_login));
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof TwoBtnDialog);
        String cid = PushManager.getInstance().getClientid(app());
        assertFalse(cid.isEmpty());
        // The push client id must be non-empty and stored in driver 10002's own preference file.
        assertEquals(cid, SharePreferenceUtil.getString(app(), "driverId_10002", "push_client_id"));

        Dialog prompt = ShadowDialog.getLatestDialog();
        assertTrue(textOf(prompt).contains("司机信息尚不完整"));
        // Driver 10002's details are incomplete, so login ends in a prompt; choosing 立即补全 opens
        // AuthInfoActivity and finishes login with RESULT_OK.
        findByText(prompt.getWindow().getDecorView(), "立即补全").performClick();
        nextStarted(AuthInfoActivity.class);
        assertTrue(login.isFinishing());
        assertEquals(Activity.RESULT_OK, shadowOf(login).getResultCode());
    }
}
