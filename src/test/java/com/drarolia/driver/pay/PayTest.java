/*
 * Robolectric tests of the pay screens for order O1001, whose fare is shown as 90.00元. Before each
 * test the order is served, finished and priced on the server through raw requests, and
 * PayActivity is built as the order-complete screen opens it. Each test follows the chain of
 * started screens with next() and ends screens that finished themselves with close(). The Alipay
 * answer is set through PayTask.setNextResultForTest; without it the pay screen takes the payment
 * as failed.
 */
package com.drarolia.driver.pay;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.graphics.Bitmap;
import android.graphics.drawable.BitmapDrawable;
import android.os.Looper;
import android.util.Base64;
import android.widget.ImageView;
import android.widget.TextView;

import com.alipay.sdk.app.PayTask;
import com.drarolia.driver.AppTestBase;
import com.drarolia.driver.R;
import com.drarolia.driver.pay.ui.activity.PayActivity;
import com.drarolia.driver.pay.ui.activity.PayResultActivity;
import com.drarolia.driver.pay.ui.activity.PaymentCodeActivity;

import org.junit.Before;
import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowToast;

import java.nio.ByteBuffer;
import java.time.Duration;
import java.util.Collections;
import java.util.concurrent.Callable;

public class PayTest extends AppTestBase {

    /**
     * Reassigned whenever a new pay screen starts, as after "重新支付", so close(pay) always ends the
     * current one.
     */
    private ActivityController<PayActivity> pay;

    /** O1001 served and priced on the server (no extra charge); the pay screen as OrderCompleteActivity opens it. */
    @Before
    public void completedOrder() throws Exception {
        signIn("13800000001");
        for (String step : new String[]{"beginOrderService", "finishOrderService"}) {
            // The two steps run in this order, so the order is served before it is finished.
            server("api1/banma/order/center/" + step, "\"orderId\":\"O1001\",\"tripId\":\"T1001\"");
        }
        server("api1/banma/order/center/setOrderExtraCharge", "\"orderId\":\"O1001\",\"extraCharge\":0");
        pay = Robolectric.buildActivity(PayActivity.class,
                new Intent(app(), PayActivity.class).putExtra("orderInfo", order("O1001"))).setup();
    }

    private static <T extends Activity> ActivityController<T> next(Class<T> type) throws Exception {
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // Waits for any started activity, then takes the next one of the requested type
                // from the queue.
                return shadowOf(RuntimeEnvironment.getApplication()).peekNextStartedActivity() != null;
            }
        });
        // setup() runs the new screen through create, start and resume, so its views and requests
        // are ready.
        return Robolectric.buildActivity(type, nextStarted(type)).setup();
    }

    /** Finishing screens end as Android ends them, leaving the pay listeners. */
    private static void close(ActivityController<?> c) {
        // The screen must have finished itself before the test drives the rest of its lifecycle.
        assertTrue(c.get().isFinishing());
        c.pause().stop().destroy();
    }

    @Test
    public void wechatIsNotInstalledAlipayAnswersUnpaidUntilPaid() throws Exception {
        // The amount is the order's 9000 hundredths shown as "90.00元".
        assertEquals("90.00元", ((TextView) pay.get().findViewById(R.id.txt_amount)).getText().toString());
        pay.get().findViewById(R.id.txt_wechat_pay).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                // In this environment WeChat is not installed, so the WeChat button only shows a
                // toast and starts no screen.
                return "您尚未安装微信客户端".equals(ShadowToast.getTextOfLatestToast());
            }
        });

        pay.get().findViewById(R.id.txt_ali_pay).performClick();
        ActivityController<PayResultActivity> failed = next(PayResultActivity.class);
        close(pay);
        // The expected string is the result screen's texts in order, joined by "|", so any added,
        // missing or reordered text fails.
        assertEquals("返回|支付结果|支付失败|请重新支付|重新支付|稍后支付", textOf(failed.get()));
        failed.get().findViewById(R.id.btn_repay).performClick();
        pay = next(PayActivity.class);
        close(failed);
        assertTrue(textOf(pay.get()).contains("90.00元"));

        // With the Alipay answer set to resultStatus "9000", the next pay attempt leads to the
        // success page.
        PayTask.setNextResultForTest(Collections.singletonMap("resultStatus", "9000"));
        pay.get().findViewById(R.id.txt_ali_pay).performClick();
        ActivityController<PayResultActivity> paid = next(PayResultActivity.class);
        close(pay);
        // After 1.5 seconds the success page counts down with "2S" before returning to the trip,
        // and after 3 more seconds it has finished itself.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofMillis(1500));
        assertEquals("返回|支付结果|支付成功|2S| 后返回行程", textOf(paid.get()));
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(3));
        assertTrue(paid.get().isFinishing());
    }

    @Test
    public void paymentCodesShowTheServersImageAndAmount() throws Exception {
        String[] labels = {"支付宝收款码", "微信收款码"};
        int[] buttons = {R.id.txt_ali_qrcode_pay, R.id.txt_wechat_qrcode_pay};
        // Each payment-code button opens PaymentCodeActivity while the pay screen stays open,
        // showing its label, the amount and the image from the "pay_qr_code" extra.
        for (int i = 0; i < 2; i++) {
            pay.get().findViewById(buttons[i]).performClick();
            ActivityController<PaymentCodeActivity> code = next(PaymentCodeActivity.class);
            assertFalse(pay.get().isFinishing());
            assertEquals("返回|收款码|" + labels[i] + "|金额：90.00元|请乘客扫码支付", textOf(code.get()));
            byte[] png = Base64.decode(code.get().getIntent().getStringExtra("pay_qr_code"), Base64.DEFAULT);
            Bitmap shown = ((BitmapDrawable) ((ImageView) code.get().findViewById(R.id.pay_code)).getDrawable()).getBitmap();
            // A PNG stores its image width as a big-endian int at byte 16, after the 8-byte
            // signature and the IHDR chunk's length and type. Matching it to the bitmap's width
            // shows the screen displays the server's image.
            assertEquals(ByteBuffer.wrap(png, 16, 8).getInt(), shown.getWidth());
            // The code screen has not finished itself, so it is ended directly instead of through
            // close().
            code.pause().stop().destroy();
        }
    }
}
