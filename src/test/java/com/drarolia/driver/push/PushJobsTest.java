/*
 * One test that signs in, opens the main screen and feeds push payloads through
 * PushManager.sendPayload. It waits for each payload to reach its screen: a grab dialog for
 * businessType 1, a notice dialog for businessType 2, and a web page for an h5Url payload. showing
 * polls for the latest GlobalSnatchOrderDialog that is on screen and contains a given text.
 */
package com.drarolia.driver.push;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;

import android.app.Dialog;
import android.content.Intent;

import com.drarolia.driver.AppTestBase;
import com.drarolia.driver.base.view.SnatchOrderDialog;
import com.drarolia.driver.base.view.dialog.GlobalSnatchOrderDialog;
import com.drarolia.driver.home.ui.activity.MainActivity;
import com.drarolia.driver.webview.WebViewActivity;
import com.google.gson.JsonObject;
import com.igexin.sdk.PushManager;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.shadows.ShadowDialog;
import org.robolectric.shadows.ShadowToast;

/** Payloads handed to the push stand-in, as the push server sends them, while the driver is on the main screen. */
public class PushJobsTest extends AppTestBase {

    /**
     * Waits until the newest dialog is a showing GlobalSnatchOrderDialog with the expected text,
     * then returns it.
     */
    private static Dialog showing(String text) throws Exception {
        waitUntil(() -> ShadowDialog.getLatestDialog() instanceof GlobalSnatchOrderDialog && ShadowDialog.getLatestDialog().isShowing()
                && textOf(ShadowDialog.getLatestDialog()).contains(text));
        return ShadowDialog.getLatestDialog();
    }

    @Test
    public void grabMergeAndPagePushesReachTheirScreens() throws Exception {
        signIn("13800000001");
        Robolectric.buildActivity(MainActivity.class).setup();
        // Lets the main screen's start-up work run before the SnatchOrderDialog it leaves is
        // dismissed, so that dialog does not stand in front of the push dialogs.
        idleFor(1000);
        SnatchOrderDialog.getInstance().dismiss();

        PushManager.getInstance().sendPayload(app(), "{\"businessType\":1,\"businessParams\":{\"orderId\":\"U2005\",\"tripId\":\"\"}}");
        Dialog grab = showing("杭州-宁波");
        assertTrue(textOf(grab), textOf(grab).contains("城际包车|5座"));
        findByText(grab.getWindow().getDecorView(), "抢单").performClick();
        // Grabbing closes the dialog only after the server accepts the order.
        waitUntil(() -> "接单成功".equals(ShadowToast.getTextOfLatestToast()));
        assertFalse(grab.isShowing());
        JsonObject order = serverOrder("U2005");
        // The server-side order now belongs to the signed-in driver, id 10001.
        assertEquals(10001, order.get("driverId").getAsLong());

        PushManager.getInstance().sendPayload(app(), "{\"businessType\":2,\"businessParams\":{\"orderId\":\"O1002\",\"tripId\":\"T1001\"}}");
        // The businessType 2 dialog names a place on the trip and says the order shows under
        // orders after 10 seconds.
        assertTrue(textOf(showing("武林广场")).contains("10S后可在“订单”查看"));

        String page = "http://127.0.0.1/static/activity.html";
        PushManager.getInstance().sendPayload(app(), "{\"h5Url\":\"" + page + "\"}");
        // The h5Url payload has no businessType; after a short idle it starts the web view on that
        // URL.
        idleFor(200);
        Intent web = nextStarted(WebViewActivity.class);
        assertEquals(page, web.getStringExtra("url"));
        // The web view is started with FLAG_ACTIVITY_NEW_TASK.
        assertTrue((web.getFlags() & Intent.FLAG_ACTIVITY_NEW_TASK) != 0);
    }
}
