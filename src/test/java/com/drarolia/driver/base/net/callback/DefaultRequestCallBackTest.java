/*
 * Drives DefaultRequestCallBack through a recording subclass, feeding raw JSON strings to onNext
 * and exceptions to onError as the network layer would. A body with retCode 0 is parsed into
 * NetResponse<Order> and reaches onHandleSuccess. A nonzero code, an empty body or an exception
 * reaches onHandleError with a code and a message. Listed codes also show a fixed toast. The token
 * codes additionally clear the logged-in driver, store a new temporary token and start the main
 * screen. The host activity's state gates all of this: a finishing screen gets no toast or logout,
 * and a destroyed one gets no handler calls.
 */
package com.drarolia.driver.base.net.callback;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;

import com.drarolia.driver.AppTestBase;
import com.drarolia.driver.base.bean.Driver;
import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.common.UniqueKey;
import com.drarolia.driver.base.common.data.DriverCenter;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.utils.SharePreferenceUtil;
import com.drarolia.driver.framework.securty.SecurePolicyStoreUtil;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

public class DefaultRequestCallBackTest extends AppTestBase {

    /** Records what reaches the handlers, as the app's callbacks do after calling super. */
    private static class Probe extends DefaultRequestCallBack<NetResponse<Order>> {
        /**
         * Each handler call appends one entry, so the list captures both the order and the content
         * of the calls.
         */
        final List<String> got = new ArrayList<>();

        Probe(Context context) {
            super(context, false);
        }

        @Override
        protected void onHandleSuccess(String json, NetResponse<Order> response) {
            super.onHandleSuccess(json, response);
            // Entries read "ok <orderId> <adults>", which shows the typed result was parsed into
            // an Order.
            got.add("ok " + response.result.orderId + " " + response.result.adults);
        }

        @Override
        protected void onHandleError(int code, String msg) {
            super.onHandleError(code, msg);
            got.add(code + " " + msg);
        }
    }

    private static Activity screen() {
        // A fully created and resumed activity that serves as the callback's context.
        return Robolectric.buildActivity(Activity.class).setup().get();
    }

    private static void loggedIn() {
        // Seeds every place the login lives (DriverCenter, the stored driver JSON, the secure
        // driver id and the access token), so the token test can check that each one is cleared.
        DriverCenter.get().setLoginStatus(true);
        Driver driver = new Driver();
        driver.driverId = 10001;
        DriverCenter.get().initDriver(driver);
        SharePreferenceUtil.setString(app(), UniqueKey.DRIVER, "{\"driverId\":10001}");
        SecurePolicyStoreUtil.setDriverId(app(), 10001);
        SecurePolicyStoreUtil.setAccessToken(app(), "old-token");
    }

    @Test
    public void successGivesTheTypedResultAndEveryFailureReachesOnHandleError() {
        Probe probe = new Probe(screen());
        // The four inputs: a success, a server error carrying its own message, an empty body that
        // becomes code -1 with a fixed message, and an IOException that becomes -1 with the
        // exception's message.
        probe.onNext("{\"retCode\":0,\"errMsg\":\"\",\"result\":{\"orderId\":\"O1001\",\"adults\":2}}");
        probe.onNext("{\"retCode\":-1404,\"errMsg\":\"暂无数据\"}");
        probe.onNext("");
        probe.onError(new IOException("connection refused"));
        assertEquals(Arrays.asList("ok O1001 2", "-1404 暂无数据", "-1 response is null or empty", "-1 connection refused"), probe.got);
        // None of the four inputs produces a toast, since neither -1404 nor -1 has a fixed text.
        assertNull("an unlisted code shows no toast", ShadowToast.getTextOfLatestToast());
    }

    @Test
    public void knownCodesShowTheirFixedText() {
        Probe probe = new Probe(screen());
        // Each pair is a retCode and the toast it must show; the server's "server text" message is
        // never shown for these codes.
        String[][] cases = {{"-11007", "有其他订单"}, {"-11001", "必须结束当前行程"}, {"-10102", "目的地地址超出服务范围"},
                {"-10008", "密码错误，请重新输入"}, {"-10004", "验证码错误，请重新输入"}, {"-10001", "用户未注册"},
                {"-1500", "服务器内部错误"}, {"-1429", "请求过于频繁"}};
        for (String[] c : cases) {
            probe.onNext("{\"retCode\":" + c[0] + ",\"errMsg\":\"server text\"}");
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
        }
    }

    @Test
    public void tokenCodesLogOutFetchATemporaryTokenAndReturnToMain() throws Exception {
        String[][] cases = {{"-1499", "需要携带的Token不存在，请重新登录"}, {"-1498", "无效的token，格式错误或者过期，请重新登录"},
                {"-1401", "未认证用户"}};
        for (String[] c : cases) {
            // Seeded again on every pass, because the previous pass logged the driver out.
            loggedIn();
            new Probe(screen()).onNext("{\"retCode\":" + c[0] + ",\"errMsg\":\"x\"}");
            assertEquals(c[1], ShadowToast.getTextOfLatestToast());
            assertFalse(DriverCenter.get().isLogin());
            // getDriver still returns a driver after logout, but its id is reset to 0.
            assertEquals(0, DriverCenter.get().getDriver().driverId);
            assertEquals("", SharePreferenceUtil.getString(app(), UniqueKey.DRIVER));
            // The secure store reports -1 once the driver id has been cleared.
            assertEquals(-1, SecurePolicyStoreUtil.getDriverId(app()));

            // Takes the first started activity, whatever it is, and expects the main action opened
            // on tab "0".
            Intent main = awaitStarted(i -> true);
            assertEquals("bm.intent.action.main", main.getAction());
            assertEquals("0", main.getStringExtra("outerIndex"));
            // The temporary token fetched after logout replaces "old-token" and is not empty.
            String token = SecurePolicyStoreUtil.getAccessToken(app());
            assertFalse(token.isEmpty());
            assertNotEquals("old-token", token);
        }
    }

    @Test
    public void aClosingScreenGetsNoToastNorLogoutAndAGoneScreenNoResult() throws Exception {
        loggedIn();
        Activity closing = screen();
        // finish() only marks the activity as finishing; it is still alive when the response
        // arrives.
        closing.finish();
        new Probe(closing).onNext("{\"retCode\":-1401,\"errMsg\":\"x\"}");
        // Lets any posted work run, so a missing toast is not just a delayed one.
        idleFor(300);
        assertNull(ShadowToast.getTextOfLatestToast());
        assertTrue(DriverCenter.get().isLogin());
        assertNull(shadowOf(closing).getNextStartedActivity());

        ActivityController<Activity> gone = Robolectric.buildActivity(Activity.class).setup();
        Probe late = new Probe(gone.get());
        // The activity is destroyed before either response arrives.
        gone.pause().stop().destroy();
        late.onNext("{\"retCode\":0,\"result\":{\"orderId\":\"O1001\"}}");
        late.onNext("{\"retCode\":-10008,\"errMsg\":\"x\"}");
        // Neither the success nor the known error code reaches a handler once the host is
        // destroyed.
        assertTrue(late.got.isEmpty());
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
