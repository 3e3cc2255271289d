/*
 * One test of the about screen's version check and update download. It sets the app's own
 * versionName through Robolectric's package manager shadow. With 1.1.0 the check reports the app
 * as current; with 1.0.0 it shows AppUpdateDialog with release notes. Confirming starts
 * DownloadService exactly once, the test runs that service by hand, and it expects one install
 * offer that points at a non-empty apk in the public Download directory. Subscribers and a dialog
 * left by earlier screens in the same JVM are cleared first so they cannot react to this test's
 * download.
 */
package com.drarolia.driver.update;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageInfo;
import android.os.Environment;
import android.widget.TextView;

import com.drarolia.driver.AppTestBase;
import com.drarolia.driver.R;
import com.drarolia.driver.framework.rx.RxBus;
import com.drarolia.driver.set.ui.activity.AboutUsActivity;
import com.drarolia.driver.update.service.DownloadService;
import com.drarolia.driver.update.ui.AppUpdateDialog;

import org.junit.Test;
import org.robolectric.Robolectric;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowApplication;
import org.robolectric.shadows.ShadowToast;

import java.io.File;

public class AppUpdateTest extends AppTestBase {
    @Test
    public void aboutChecksVersionThenDownloadsAndOffersInstall() throws Exception {
        // left by screens of earlier tests in this JVM: download subscribers and a showing update dialog
        RxBus.get().unregister("app_download_url");
        RxBus.get().unregister("app_download_status");
        AppUpdateDialog.dismissDias();
        // The mutable package info is what the about screen reads its version from, so editing it
        // changes the shown version.
        PackageInfo own = shadowOf(app().getPackageManager()).getInternalMutablePackageInfo(app().getPackageName());
        own.versionName = "1.1.0";
        ActivityController<AboutUsActivity> latest = Robolectric.buildActivity(AboutUsActivity.class).setup();
        assertEquals("版本号：V1.1.0", ((TextView) latest.get().findViewById(R.id.version_tv)).getText().toString());
        click(latest.get().findViewById(R.id.check_version_bt));
        waitUntil(() -> "已是最新版本！".equals(ShadowToast.getTextOfLatestToast()));
        // The first screen is destroyed before the second check so only one screen reacts to the
        // update.
        latest.pause().stop().destroy();

        own.versionName = "1.0.0";
        AboutUsActivity about = Robolectric.buildActivity(AboutUsActivity.class).setup().get();
        click(about.findViewById(R.id.check_version_bt));
        waitUntil(() -> AppUpdateDialog.actionDialog != null && AppUpdateDialog.actionDialog.isShowing());
        assertTrue(((TextView) AppUpdateDialog.actionDialog.findViewById(R.id.hint_content)).getText().toString()
                .startsWith("1. 新增城际快递订单提醒"));

        ShadowApplication shadowApp = shadowOf(RuntimeEnvironment.getApplication());
        // Storage and install permissions are granted beforehand so confirming goes straight to
        // the download.
        shadowApp.grantPermissions(Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE);
        shadowOf(app().getPackageManager()).setCanRequestPackageInstalls(true);
        click(AppUpdateDialog.actionDialog.findViewById(R.id.hint_Confirm_Btn));
        Intent start = shadowApp.getNextStartedService();
        assertEquals(DownloadService.class.getName(), start.getComponent().getClassName());
        // A second recorded service start would mean the tap launched two downloads.
        assertNull("one download per tap", shadowApp.getNextStartedService());
        while (shadowApp.getNextStartedActivity() != null) ; // the screen's permission requests
        // Robolectric only records started services, so the service is created and given the
        // recorded intent here, with flags 0 and start id 1.
        Robolectric.buildService(DownloadService.class, start).create().startCommand(0, 1);
        waitUntil(() -> shadowApp.peekNextStartedActivity() != null);

        Intent install = shadowApp.getNextStartedActivity();
        assertEquals(Intent.ACTION_VIEW, install.getAction());
        assertEquals("application/vnd.android.package-archive", install.getType());
        idleFor(200);
        // After an idle, no further activity start is recorded, so the install is offered only
        // once.
        assertNull("one install offer", shadowApp.getNextStartedActivity());
        assertEquals("com.drarolia.driver.fileprovider", install.getData().getAuthority());
        // The apk path is rebuilt from the content URI's last segment under the public Download
        // directory.
        File apk = new File(Environment.getExternalStorageDirectory(), "Download/" + install.getData().getLastPathSegment());
        assertTrue(apk.getName().endsWith(".apk") && apk.length() > 0);
    }
}
