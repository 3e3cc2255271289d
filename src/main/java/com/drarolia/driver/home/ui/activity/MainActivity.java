/*
 * Driver home screen that holds four tab fragments behind a bottom bar and runs its startup work
 * through MainPresenter, whose results come back through the IMainView callbacks here. onCreate
 * starts push, the network receiver, permission and notification checks, the version check, the
 * location service and a current-trip lookup; onRestart repeats the trip and time lookups. A found
 * trip sets the shared upload trip id, then its unfinished orders are fetched and, if none remain,
 * the trip is finished and the id cleared. APK updates arrive as RxBus events and pass through
 * mNewAppInfo, storage permission checks and DownloadService before installation.
 */
package com.drarolia.driver.home.ui.activity;

import android.Manifest;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.PackageManager;
import android.net.ConnectivityManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.os.Handler;
import android.os.Message;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.support.v4.app.Fragment;
import android.support.v4.app.FragmentTransaction;
import android.support.v4.app.NotificationManagerCompat;
import android.text.TextUtils;
import android.view.View;

import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Trip;
import com.drarolia.driver.base.common.UniqueValue;
import com.drarolia.driver.base.common.data.DriverCenter;
import com.drarolia.driver.base.common.location.GolbalLocationService;
import com.drarolia.driver.base.helper.ActivityHelper;
import com.drarolia.driver.base.helper.DriverInfoHelper;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.utils.FileUtil;
import com.drarolia.driver.base.utils.LogUtil;
import com.drarolia.driver.base.utils.ObjectConvertUtil;
import com.drarolia.driver.base.utils.SettingUtil;
import com.drarolia.driver.base.utils.SharePreferenceUtil;
import com.drarolia.driver.base.utils.ToastUtil;
import com.drarolia.driver.base.view.dialog.TwoBtnDialog;
import com.drarolia.driver.framework.rx.RxBus;
import com.drarolia.driver.home.bean.ServicePhoneResult;
import com.drarolia.driver.home.presenter.IMainView;
import com.drarolia.driver.home.presenter.MainPresenter;
import com.drarolia.driver.home.ui.fragment.HomeFragment;
import com.drarolia.driver.home.ui.fragment.NewOrderFragment;
import com.drarolia.driver.home.ui.fragment.OrderFragment;
import com.drarolia.driver.home.ui.fragment.PersonFragment;
import com.drarolia.driver.home.ui.view.BottomNavigationBar;
import com.drarolia.driver.order.bean.OrderListResult;
import com.drarolia.driver.receiver.NetworkStatusReceiver;
import com.drarolia.driver.update.AppUpdateManager;
import com.drarolia.driver.update.bean.AppInfo;
import com.drarolia.driver.update.helper.InstallApk;
import com.drarolia.driver.update.helper.PermissionHelper;
import com.drarolia.driver.update.service.DownloadService;
import com.drarolia.driver.welcome.bean.EffectivePopupResult;
import com.igexin.sdk.PushManager;
import com.luchongbin.multithreeddownloallibrary.DownloadInfo;
import com.luchongbin.multithreeddownloallibrary.DownloadManager;

import io.reactivex.functions.Consumer;

import java.io.File;

public class MainActivity extends BaseRxActivity<MainPresenter> implements BottomNavigationBar.OnTabClickListener, IMainView {

    /**
     * Request code for the startup permission batch; onRequestPermissionsResult has no case for
     * it, so its results get no handling.
     */
    private static final int PERMISSION_OK = 1002;
    /**
     * initView dereferences this right after setContentView, so the view binding must have set it
     * by then.
     */
    BottomNavigationBar mBottomBar;
    /**
     * Fragment now shown; setCurrentTab hides it before showing the next one, so one tab fragment
     * is visible at a time.
     */
    private Fragment mOldFragment;

    /**
     * Static, so the double-back-to-exit window is shared across instances; it is true only during
     * the 2000 ms after a first back press.
     */
    private static boolean isExit = false;

    /**
     * Trip from the latest setCurrentTripResult; setUnfinishedOrderData finishes this trip when no
     * orders remain.
     */
    private Trip mTrip;

    /**
     * Clears isExit when the delayed message posted by exit arrives, which closes the window for
     * the second back press.
     */
    private static Handler mExitHandler = new Handler() {
        @Override
        public void handleMessage(Message msg) {
            super.handleMessage(msg);
            isExit = false;
        }
    };

    private NetworkStatusReceiver mNetworkStatusReceiver;
    /**
     * External Download folder, set only in initDataAppInfo; installApk looks for the APK file
     * inside it.
     */
    private File mAppDownloadDir;
    /**
     * Update being handled; it is replaced on each download-url event and on each download-status
     * event, and its status picks pause, install or download.
     */
    protected AppInfo mNewAppInfo;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        LogUtil.d("MainActivity的onCreate()执行");
        // Driver info is built only for a logged-in driver; getCurrentTrip checks the same flag.
        if (DriverCenter.get().isLogin())
            DriverInfoHelper.getInstance().setContext(getContext()).build();
        setContentView(R.layout.activity_main);
        PushManager.getInstance().initialize(this);
        // setContentView must come before initView so the bottom bar and fragment container exist.
        initView();
        initReceiver();
        initPermission();
        //检查通知是否打开
        checkNotificationEnabled();
        // Subscribes to the two update events that drive the download and install path.
        handleMessage();
        //app版本升级，检查当前版本是否最新
        AppUpdateManager.getInstance(getContext()).checkVersion(true);
        getPresenter().getEffectivePopup();
        //获取司机服务电话
        getPresenter().getEffectiveServicePhone();
        GolbalLocationService.get().start(getContext());
        //检测忽略电池优化
        SettingUtil.checkIsIgnoringBatteryOptimizations(this);
        //获取当前行程
        getCurrentTrip();
        //获取当前系统时间
        currentTime();
    }

    public void currentTime() {
        getPresenter().currentTime();
    }

    public void getCurrentTrip() {
        if (DriverCenter.get().isLogin()) {
            getPresenter().getCurrentTrip();
        }
    }

    /**
     * Asks for the first page (index 0, size 10) of the trip's unfinished orders; the answer
     * arrives in setUnfinishedOrderData.
     */
    private void queryUnfinishedOrder(String tripId) {
        //获取行程未结束订单列表
        getPresenter().queryUnfinishedOrder(tripId, 0, 10);
    }

    /**
     * 结束行程
     */
    public void finishTrip(Trip trip) {
        // Passes the trip's line id and trip id with a null second argument and a fixed reason
        // text; success lands in setFinishTrip.
        getPresenter().finishTrip(trip.lineId, null, trip.tripId, "行程结束");
    }

    /**
     * 检查通知是否已经打开
     */
    private void checkNotificationEnabled() {
        boolean notificationEnabled = isNotificationEnabled(this);
        LogUtil.i(getClass().getSimpleName(), "is notification enabled: " + notificationEnabled);
        if (!notificationEnabled) {
            goNotificationSetting();
        }
    }

    /**
     * 通知已启用？
     */
    public boolean isNotificationEnabled(Context context) {
        return NotificationManagerCompat.from(context).areNotificationsEnabled();
    }

    /**
     * 前往“通知设置”页面
     */
    private void goNotificationSetting() {
        TwoBtnDialog dialog = new TwoBtnDialog(getContext());
        dialog.setContent("检测到您的通知权限已关闭，暂无法接收通知消息，请前往开启")
                .setConfirmText("去设置").setConfirmListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Intent intent = new Intent();
                // From Android 8.0 the settings screen reads the package from the standard extra;
                // on 5.0 to 7.x the same action gets package and uid extras instead.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                    //android 8.0引导
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("android.provider.extra.APP_PACKAGE", getPackageName());
                } else if (Build.VERSION.SDK_INT >= 21) {
                    //5.0
                    intent.setAction("android.settings.APP_NOTIFICATION_SETTINGS");
                    intent.putExtra("app_package", getPackageName());
                    intent.putExtra("app_uid", getApplicationInfo().uid);
                }
                intent.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                startActivity(intent);
            }
        }).setCancelText("取消").show();
    }

    @Override
    public void saveEffectivePopup(EffectivePopupResult result) {
        // The popup result is stored as JSON under a fixed preference key, overwriting any earlier
        // value.
        SharePreferenceUtil.setString(getContext(), "effective_popup_result_json", ObjectConvertUtil.object2Json(result));
    }

    @Override
    public void saveServicePhone(ServicePhoneResult result) {
        // Only the phone number field is kept.
        SharePreferenceUtil.setString(getContext(), "service_phone", result.phoneNumber);
    }

    @Override
    public void setCurrentTripResult(Trip trip) {
        //获取到司机当前行程,保存起来，用来做位置上传
        if (trip == null) {
            return;
        }
        // The trip is stored before the order query so that setUnfinishedOrderData can finish it.
        mTrip = trip;
        UniqueValue.uploadDriverTripId = trip.tripId;
        //查询行程中未完成的订单列表
        queryUnfinishedOrder(trip.tripId);
    }

    @Override
    public void setCurrentTripError() {
        //未获取到当前行程信息，置空上传行程ID
        UniqueValue.uploadDriverTripId = "";
    }

    @Override
    public void setFinishTrip(Trip trip) {
        //行程结束之后，置空上传行程ID
        UniqueValue.uploadDriverTripId = "";
    }

    @Override
    public void setFinishTripError(int code) {
    }

    @Override
    public void setUnfinishedOrderData(OrderListResult data) {
        //没有未完成的订单时结束当前行程
        if (data == null || data.elements.size() == 0) {
            finishTrip(mTrip);
        }
    }

    private void handleMessage() {
        // Each URL posted on this topic starts the permission check and download path.
        RxBus.get().register("app_download_url").subscribe(new Consumer<String>() {
            @Override
            public void accept(String url) throws Exception {
                permissionsCheckAndDownload(url);
            }
        });

        RxBus.get().register("app_download_status").subscribe(new Consumer<AppInfo>() {
            @Override
            public void accept(AppInfo appInfo) throws Exception {
                // A status event replaces mNewAppInfo outright, so installApk checks the incoming
                // object's status, not the one built in initDataAppInfo.
                mNewAppInfo = appInfo;
                installApk();
            }
        });
    }

    protected void permissionsCheckAndDownload(String urls) {
        // AppInfo is rebuilt before the permission check so that appUpdateStatusSelect, reached
        // now or from onRequestPermissionsResult, sees this URL's state.
        initDataAppInfo(urls);
        // Runtime permissions exist only from Android 6.0; earlier versions go straight to the
        // status choice.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionsCheck(urls);
        } else {
            appUpdateStatusSelect();
        }
    }

    private void initDataAppInfo(String appUrl) {
        mAppDownloadDir = new File(Environment.getExternalStorageDirectory(), "Download");

        // The name adds the current time in ms, so each call gets a new name, and installApk looks
        // for that name plus ".apk".
        mNewAppInfo = new AppInfo("0", getString(R.string.app_name) + System.currentTimeMillis(), null, appUrl);
        DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(mNewAppInfo.getUrl());
        // Status 4 is set only when DownloadManager already tracks this URL; its progress and size
        // text are carried over.
        if (null != downloadInfo) {
            mNewAppInfo.setProgress(downloadInfo.getProgress());
            String downloadPerSize = FileUtil.getDownloadPerSize(downloadInfo.getFinished(), downloadInfo.getLength());
            mNewAppInfo.setDownloadPerSize(downloadPerSize);
            mNewAppInfo.setStatus(4);
        }
    }

    private void permissionsCheck(String appUrl) {
        PermissionHelper permissionHelper = new PermissionHelper(this);
        String[] perms = {Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission.READ_EXTERNAL_STORAGE};
        // If either storage permission is missing, both are requested with code 1 and the method
        // returns; the flow resumes in onRequestPermissionsResult.
        if (!permissionHelper.checkPermissionAllGranted(perms)) {
            permissionHelper.requestPermissionAllGranted(perms, 1);
            return;
        }
        appUpdateStatusSelect();

    }

    /**
     * 更新状态的选择
     */
    protected void appUpdateStatusSelect() {
        // Status 1 or 3 pauses the URL, 6 installs, 7 does nothing, and any other value, including
        // the 4 set by initDataAppInfo, starts or resumes the download with status 0.
        if (mNewAppInfo.getStatus() == 3 ||
                mNewAppInfo.getStatus() == 1) {
            pause(mNewAppInfo.getUrl());
        } else if (mNewAppInfo.getStatus() == 6) {//点击安装应用
            installApk();
        } else if (mNewAppInfo.getStatus() != 7) {
            //断点下载
            download(0, mNewAppInfo.getUrl(), mNewAppInfo);
        }
    }

    /**
     * 下载暂停
     */
    private void pause(String url) {
        DownloadService.intentPause(this, url);
    }

    protected void installApk() {
        // Installs only when status is 6; for any other status this does nothing.
        if (mNewAppInfo.getStatus() == 6) {
            File file = new File(mAppDownloadDir, mNewAppInfo.getName() + ".apk");
            InstallApk mInstallApk = new InstallApk(this);
            mInstallApk.installApk(file);
        }
    }

    /**
     * 进入下载
     *
     * @param appInfo 版本信息
     */
    private void download(int status, String url, AppInfo appInfo) {
        DownloadService.intentDownload(this, status, url, appInfo);
    }

    private void upDataApk() {
        // Before Android 8.0 this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {//8.0适配
            boolean hasInstallPerission = getPackageManager().canRequestPackageInstalls();
            if (!hasInstallPerission) {
                ToastUtil.toast(getContext(), "您未打开未知来源权限不能及时更新,请打开在更新");
            } else {
                installApk();
            }
        }
    }

    /**
     * 8.0适配 从未知来源权限页面返回
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10012 is the request code used when case 2 opens the unknown-sources settings page;
        // coming back from it checks the install permission again.
        if (requestCode == 10012) {
            upDataApk();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            case 1:
                // Code 1 comes from permissionsCheck; only grantResults[0], the write-storage
                // entry, decides whether to go on.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    appUpdateStatusSelect();
                } else {
                    ToastUtil.toast(getContext(), "读写权限未开启");
                }
                break;
            case 2://8.0适配
                if (grantResults.length > 0 && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    installApk();
                } else {
                    // When install permission is denied, the user is sent to the
                    // unknown-app-sources settings and comes back through onActivityResult with
                    // 10012.
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES), 10012);

                }
                break;
        }
    }

    private void initPermission() {
        // Runs on API 23 and above, where runtime permission requests apply.
        if (Build.VERSION.SDK_INT > 22) {
            ActivityCompat.requestPermissions(this, new String[]{
                            Manifest.permission.CAMERA,
                            Manifest.permission.MODIFY_AUDIO_SETTINGS,
                            Manifest.permission.WRITE_EXTERNAL_STORAGE,
                            Manifest.permission.READ_PHONE_STATE,
                            Manifest.permission.WRITE_SETTINGS,
                            Manifest.permission.ACCESS_WIFI_STATE,
                            Manifest.permission.ACCESS_COARSE_LOCATION,
                            Manifest.permission.ACCESS_FINE_LOCATION
                    },
                    PERMISSION_OK);
        }
    }

    private void initReceiver() {
        // Below Android 7.0 no receiver is registered and the field stays null, which onDestroy
        // checks before unregistering.
        if (Build.VERSION.SDK_INT < Build.VERSION_CODES.N) {
            return;
        }
        IntentFilter filter = new IntentFilter();
        filter.addAction(ConnectivityManager.CONNECTIVITY_ACTION);
        mNetworkStatusReceiver = new NetworkStatusReceiver();
        registerReceiver(mNetworkStatusReceiver, filter);
    }

    private void initView() {
        mBottomBar.setOnTabClickListener(this);
        Intent intent = getIntent();
        // A missing intent and an empty outerIndex both land on tab 0.
        if (intent == null) {
            setCurrentTab(0);
            return;
        }
        String index = getIntent().getStringExtra("outerIndex");
        String indexInternal = getIntent().getStringExtra("internalIndex");
        if (TextUtils.isEmpty(index)){
            //标签没有被赋值，默认首页加载一次
            setCurrentTab(0);
            return;
        }
        // A non-numeric outerIndex leaves idx at 0. Integer.valueOf(indexInternal) runs after idx
        // is assigned, so its failure keeps the parsed tab: outerIndex "2" with no internalIndex
        // still opens tab 2.
        int idx = 0;
        try {
            idx = Integer.valueOf(index);
            Integer.valueOf(indexInternal);
        } catch (Exception e) {
        }
        onTabClick(idx);
    }

    @Override
    public void onTabClick(int index) {
        // Out-of-range indexes map to the home tab; e.g. 5 or -1 become 0.
        if (index > 3 || index < 0){
            index = 0;
        }
        setCurrentTab(index);
        // The bar's selection is updated too, so a tab chosen from an intent matches the
        // highlighted tab.
        mBottomBar.setTabSelect(index);
    }

    @Override
    public void onBackPressed() {
        exit();
    }

    private void setCurrentTab(int tab) {
        FragmentTransaction ft = getSupportFragmentManager().beginTransaction();
        // Fragments are tagged with their tab index as a string, so each tab's fragment is created
        // once and afterwards only shown or hidden, keeping its state.
        Fragment currentFragment = getSupportFragmentManager().findFragmentByTag(String.valueOf(tab));
        if (mOldFragment != null) {
            ft.hide(mOldFragment);
        }
        if (currentFragment == null) {
            switch (tab) {
                case 0:
                    currentFragment = new HomeFragment();
                    break;
                case 1:
                    currentFragment = new OrderFragment();
                    break;
                case 2:
                    currentFragment = new NewOrderFragment();
                    break;
                case 3:
                    currentFragment = new PersonFragment();
                    break;
            }
            ft.add(R.id.main_fragment_container, currentFragment, String.valueOf(tab));
        } else {
            ft.show(currentFragment);
        }
        mOldFragment = currentFragment;
        // commitAllowingStateLoss does not throw if the activity state was already saved; the
        // transaction may then be lost on restore.
        ft.commitAllowingStateLoss();
    }


    private void exit() {
        // A first press sets the flag, shows a toast and schedules a reset after 2000 ms; a second
        // press inside that window clears the activity stack and finishes. E.g. presses at 0 s and
        // 1.5 s exit, while presses at 0 s and 2.5 s only show the toast twice.
        if (!isExit) {
            isExit = true;
            ToastUtil.toast(MainActivity.this, "再按一次后退键退出程序");
            // 利用handler延迟发送更改状态信息
            mExitHandler.sendEmptyMessageDelayed(0, 2000);
        } else {
            ActivityHelper.get().popAllActivity();
            finish();
        }
    }

    @Override
    protected void onNewIntent(Intent intent) {
        LogUtil.d("MainActivity的onNewIntent()执行");
        super.onNewIntent(intent);
        // Same parsing as initView, but an empty outerIndex leaves the current tab unchanged
        // instead of switching to 0.
        if (intent == null) {
            return;
        }
        String index = intent.getStringExtra("outerIndex");
        String indexInternal = intent.getStringExtra("internalIndex");
        if (TextUtils.isEmpty(index))
            return;
        int currentIndex = 0;//首页
        try {
            currentIndex = Integer.valueOf(index);
            Integer.valueOf(indexInternal);
        } catch (Exception e) {
        }
        onTabClick(currentIndex);
    }

    public static void newIntent(Context context, String index, String internalIndex) {
        Intent intent = new Intent(context, MainActivity.class);
        intent.putExtra("outerIndex", index);
        intent.putExtra("internalIndex", internalIndex);
        // CLEAR_TOP removes activities stacked above an existing MainActivity; the index extras
        // are then read by initView or onNewIntent.
        intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
        context.startActivity(intent);
    }

    @Override
    protected void onDestroy() {
        LogUtil.d("MainActivity的onDestroy执行");
        if (mNetworkStatusReceiver != null)
            unregisterReceiver(mNetworkStatusReceiver);
        // Stops the location service started in onCreate.
        GolbalLocationService.get().destroy();
        super.onDestroy();

    }

    /**
     * Activity切回前台,更新当前行程状态
     */
    @Override
    protected void onRestart() {
        // Server time is refreshed as well; the other onCreate startup steps are not repeated.
        super.onRestart();
        getCurrentTrip();
        currentTime();
    }

}
