package com.drarolia.driver;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.ListAdapter;
import android.widget.TextView;

import com.drarolia.driver.base.bean.Order;
import com.drarolia.driver.base.utils.ObjectConvertUtil;
import com.drarolia.driver.base.view.DeletableEditText;
import com.drarolia.driver.base.view.dialog.TwoBtnDialog;
import com.drarolia.driver.base.view.xlistview.XListView;
import com.drarolia.driver.login.ui.activity.LoginActivity;
import com.drarolia.driver.stubserver.StubServer;
import com.google.gson.Gson;
import com.google.gson.JsonObject;

import org.junit.Before;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowDialog;

import java.io.InputStreamReader;
import java.io.OutputStream;
import java.lang.reflect.Field;
import java.net.HttpURLConnection;
import java.net.URI;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Callable;
import java.util.function.Predicate;

import butterknife.internal.DebouncingOnClickListener;

/** Jobs run through the app's own classes against the backend stand-in, fresh seeded state for each test. */
@RunWith(AppTestRunner.class)
public abstract class AppTestBase {

    /**
     * Fresh seeded state; a backend started outside this JVM (README) is left as it is. ButterKnife's click
     * debounce is a static switch turned on again from the main looper, which a test may end before.
     */
    @Before
    public void resetServer() throws Exception {
        Field debounce = DebouncingOnClickListener.class.getDeclaredField("enabled");
        debounce.setAccessible(true);
        debounce.setBoolean(null, true);
        if (StubServer.baseUrl() != null) {
            StubServer.start(URI.create(System.getProperty("driver.api.baseUrl")).getPort());
        }
    }

    protected static LoginActivity loginScreen() {
        return Robolectric.buildActivity(LoginActivity.class).setup().get();
    }

    /** Types phone and password (or SMS code) into the login screen and ticks the agreement or not. */
    protected static LoginActivity fill(LoginActivity login, String phone, String code, boolean agree) {
        ((DeletableEditText) login.findViewById(R.id.edt_phone_num)).setContentText(phone);
        ((DeletableEditText) login.findViewById(R.id.edt_code)).setContentText(code);
        ((CheckBox) login.findViewById(R.id.cb_protocol)).setChecked(agree);
        return login;
    }

    /** Logs in with phone and password through the app's own login screen (seeded password abc123). */
    protected static void signIn(String phone) throws Exception {
        final LoginActivity login = fill(loginScreen(), phone, "abc123", true);
        login.findViewById(R.id.btn_login).performClick();
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                return login.isFinishing() || ShadowDialog.getLatestDialog() instanceof TwoBtnDialog;
            }
        });
    }

    /** Runs the main looper until the condition holds (network answers arrive on it). */
    protected static void waitUntil(Callable<Boolean> condition) throws Exception {
        long end = System.currentTimeMillis() + 10000;
        while (true) {
            shadowOf(Looper.getMainLooper()).idle();
            if (condition.call()) return;
            assertTrue("timed out", System.currentTimeMillis() < end);
            Thread.sleep(20);
        }
    }

    protected static void idleFor(long ms) throws Exception {
        long end = System.currentTimeMillis() + ms;
        while (System.currentTimeMillis() < end) {
            shadowOf(Looper.getMainLooper()).idle();
            Thread.sleep(20);
        }
    }

    /** The next activity started of that class (other intents, e.g. system settings screens, are passed over). */
    protected static Intent nextStarted(Class<? extends Activity> expected) {
        Intent next;
        while ((next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity()) != null) {
            if (next.getComponent() != null && expected.getName().equals(next.getComponent().getClassName())) return next;
        }
        throw new AssertionError(expected.getSimpleName() + " was not started");
    }

    /** Waits until an activity matching the test is started and returns its intent. */
    protected static Intent awaitStarted(final Predicate<Intent> match) throws Exception {
        final Intent[] found = new Intent[1];
        waitUntil(new Callable<Boolean>() {
            @Override
            public Boolean call() {
                Intent next = shadowOf(RuntimeEnvironment.getApplication()).getNextStartedActivity();
                if (next != null && match.test(next)) found[0] = next;
                return found[0] != null;
            }
        });
        return found[0];
    }

    protected static Intent awaitStarted(final Class<? extends Activity> screen) throws Exception {
        return awaitStarted(new Predicate<Intent>() {
            @Override
            public boolean test(Intent i) {
                return i.getComponent() != null && screen.getName().equals(i.getComponent().getClassName());
            }
        });
    }

    /**
     * Taps a view. ButterKnife's click debounce is turned on again from the main looper, so the looper runs
     * before and after the tap.
     */
    protected static void click(View v) {
        shadowOf(Looper.getMainLooper()).idle();
        v.performClick();
        shadowOf(Looper.getMainLooper()).idle();
    }

    protected static String text(Activity a, int id) {
        return ((TextView) a.findViewById(id)).getText().toString();
    }

    /** Posts a JSON body to the backend stand-in directly (test set-up and checks of what it holds); the reply envelope. */
    protected static JsonObject post(String path, String body) throws Exception {
        HttpURLConnection c = (HttpURLConnection) new URL(System.getProperty("driver.api.baseUrl") + path).openConnection();
        c.setDoOutput(true);
        try (OutputStream out = c.getOutputStream()) {
            out.write(body.getBytes(StandardCharsets.UTF_8));
        }
        return new Gson().fromJson(new InputStreamReader(c.getInputStream(), StandardCharsets.UTF_8), JsonObject.class);
    }

    /** A call to the backend stand-in as driver 10001; its result. */
    protected static JsonObject server(String path, String body) throws Exception {
        JsonObject reply = post(path, "{\"driverId\":10001," + body + "}");
        assertEquals(reply.toString(), 0, reply.get("retCode").getAsInt());
        return reply.getAsJsonObject("result");
    }

    /** An order of driver 10001 (or one not yet assigned) as the backend stand-in holds it. */
    protected static JsonObject serverOrder(String orderId) throws Exception {
        return server("api1/banma/order/center/getOrder", "\"orderId\":\"" + orderId + "\"");
    }

    protected static Order order(String orderId) throws Exception {
        return ObjectConvertUtil.json2Object(serverOrder(orderId).toString(), Order.class);
    }

    /** A trip of driver 10001 as the backend stand-in shows it. */
    protected static JsonObject trip(String tripId) throws Exception {
        return server("api1/banma/line/driver/trip/getTrip", "\"tripId\":\"" + tripId + "\"");
    }

    /** Taps the list's footer, which loads the next page. */
    protected static void loadMore(XListView list) {
        ListAdapter a = list.getAdapter();
        a.getView(a.getCount() - 1, null, list).performClick();
    }

    /** Starts the activity that was started of that class, as Android would. */
    protected static <T extends Activity> T startNext(Class<T> expected) {
        return Robolectric.buildActivity(expected, nextStarted(expected)).setup().get();
    }

    /** Texts of the visible views under a root, in order. */
    protected static List<String> texts(View root) {
        List<String> out = new ArrayList<>();
        collect(root, out);
        return out;
    }

    private static void collect(View v, List<String> out) {
        if (v.getVisibility() != View.VISIBLE) return;
        if (v instanceof TextView && ((TextView) v).getText().length() > 0) out.add(((TextView) v).getText().toString());
        if (v instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) v).getChildCount(); i++) collect(((ViewGroup) v).getChildAt(i), out);
        }
    }

    protected static String textOf(Activity a) {
        return String.join("|", texts(a.getWindow().getDecorView()));
    }

    protected static String textOf(Dialog d) {
        return String.join("|", texts(d.getWindow().getDecorView()));
    }

    protected static View findByText(View root, String text) {
        if (root.getVisibility() != View.VISIBLE) return null;
        if (root instanceof TextView && text.contentEquals(((TextView) root).getText())) return root;
        if (root instanceof ViewGroup) {
            for (int i = 0; i < ((ViewGroup) root).getChildCount(); i++) {
                View found = findByText(((ViewGroup) root).getChildAt(i), text);
                if (found != null) return found;
            }
        }
        return null;
    }

    protected static android.content.Context app() {
        return RuntimeEnvironment.getApplication();
    }
}
