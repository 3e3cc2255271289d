/*
 * Drives one scripted pass through the splash, the protocol dialog, the main screen and its three
 * tabs, running the main looper between steps. Each stop is handed to show, which prints its texts
 * on one line and writes a PNG. Native graphics mode and the fixed 360x640 dp xhdpi qualifiers
 * make the views actually draw at a known size.
 */
package com.drarolia.driver;

import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.app.Dialog;
import android.graphics.Bitmap;
import android.graphics.Canvas;
import android.os.Looper;
import android.view.View;

import com.drarolia.driver.home.ui.activity.MainActivity;
import com.drarolia.driver.welcome.ui.activity.SplashActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.annotation.Config;
import org.robolectric.annotation.GraphicsMode;
import org.robolectric.shadows.ShadowDialog;

import java.io.File;
import java.io.FileOutputStream;
import java.time.Duration;

/**
 * Starts the app from its launcher activity against the backend named by driver.api.baseUrl (README), goes
 * through a first launch, prints the texts of each screen and writes a PNG of each under target/screens/.
 * Not a test: surefire runs it only when asked with -Dtest=StartApp.
 */
@RunWith(AppTestRunner.class)
@GraphicsMode(GraphicsMode.Mode.NATIVE)
@Config(qualifiers = "w360dp-h640dp-xhdpi")
public class StartApp {

    @Test
    public void firstLaunch() throws Exception {
        Activity splash = Robolectric.buildActivity(SplashActivity.class).setup().get();
        // Runs the main looper for one second of wall time, so the splash has shown its protocol
        // dialog before getLatestDialog reads it.
        AppTestBase.idleFor(1000);
        show("1_splash", splash.getWindow().getDecorView());
        Dialog protocol = ShadowDialog.getLatestDialog();
        show("2_protocol_dialog", protocol.getWindow().getDecorView());

        AppTestBase.findByText(protocol.getWindow().getDecorView(), "同意").performClick();
        // This idleFor advances the paused looper's clock by two seconds, running delayed messages
        // at once; startNext then builds MainActivity from the intent the splash recorded.
        shadowOf(Looper.getMainLooper()).idleFor(Duration.ofSeconds(2));
        MainActivity main = AppTestBase.startNext(MainActivity.class);
        AppTestBase.idleFor(3000);
        show("3_main_home", main.getWindow().getDecorView());
        Dialog dialog = ShadowDialog.getLatestDialog();
        // A dialog raised by the main screen is captured and dismissed so it does not cover the
        // tabs; the protocol dialog is excluded because it stays the latest dialog when the main
        // screen shows none.
        if (dialog != null && dialog != protocol && dialog.isShowing()) {
            show("4_main_dialog", dialog.getWindow().getDecorView());
            dialog.dismiss();
        }
        // Tab ids and picture names pair up by index.
        int[] tabs = {R.id.tab_ll_current_journey, R.id.tab_ll_new_order, R.id.tab_ll_person};
        String[] names = {"5_tab_current_order", "6_tab_new_order", "7_tab_person"};
        for (int i = 0; i < tabs.length; i++) {
            main.findViewById(tabs[i]).performClick();
            AppTestBase.idleFor(2000);
            show(names[i], main.getWindow().getDecorView());
        }
    }

    private static void show(String name, View root) throws Exception {
        System.out.println("== " + name + ": " + String.join(" | ", AppTestBase.texts(root)));
        // Width and height are kept at 1 or more because createBitmap rejects zero, which a view
        // that was never laid out would report.
        Bitmap bitmap = Bitmap.createBitmap(Math.max(root.getWidth(), 1), Math.max(root.getHeight(), 1), Bitmap.Config.ARGB_8888);
        root.draw(new Canvas(bitmap));
        File png = new File("target/screens/" + name + ".png");
        // Creates target/screens under the working directory on first use.
        png.getParentFile().mkdirs();
        try (FileOutputStream out = new FileOutputStream(png)) {
            bitmap.compress(Bitmap.CompressFormat.PNG, 100, out);
        }
    }
}
