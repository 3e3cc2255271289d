/*
 * Shows the installed version and lets the user check for an update. Download URLs and
 * finished-download notices arrive over two RxBus channels, which are subscribed in onCreate and
 * released in onDestroy. A URL event builds a fresh AppInfo and, on Android M and later, checks
 * storage permissions; appUpdateStatusSelect then pauses, installs or starts a DownloadService
 * download depending on the status. A status event replaces mNewAppInfo and installs the APK from
 * the Download folder when its status is 6. Both paths share mNewAppInfo and mAppDownloadDir.
 */
package com.drarolia.driver.set.ui.activity;

import android.Manifest;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.os.Build;
import android.os.Bundle;
import android.os.Environment;
import android.provider.Settings;
import android.support.v4.app.ActivityCompat;
import android.widget.Button;
import android.widget.TextView;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.drarolia.driver.R;
import com.drarolia.driver.base.common.data.GlobalData;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.utils.AppUtil;
import com.drarolia.driver.base.utils.FileUtil;
import com.drarolia.driver.base.utils.ToastUtil;
import com.drarolia.driver.framework.rx.RxBus;
import com.drarolia.driver.update.AppUpdateManager;
import com.drarolia.driver.update.bean.AppInfo;
import com.drarolia.driver.update.helper.InstallApk;
import com.drarolia.driver.update.helper.PermissionHelper;
import com.drarolia.driver.update.service.DownloadService;
import com.luchongbin.multithreeddownloallibrary.DownloadInfo;
import com.luchongbin.multithreeddownloallibrary.DownloadManager;

import io.reactivex.Observable;
import io.reactivex.functions.Consumer;

import java.io.File;

public class AboutUsActivity extends BaseRxActivity {

    @BindView(R.id.version_tv)
    TextView versionTv;
    @BindView(R.id.check_version_bt)
    Button checkVersionBt;

    private File mAppDownloadDir;
    protected AppInfo mNewAppInfo;
    private static final int PERMISSION_OK = 1002;//初始权限请求码
    /**
     * Both channels are registered when the activity is constructed, so they exist before
     * handleMessage subscribes. onDestroy unregisters them with the same keys.
     */
    private final Observable mUrlObservable = RxBus.get().register("app_download_url");
    private final Observable mStatusObservable = RxBus.get().register("app_download_status");


    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_about);
        ButterKnife.bind(this);
        versionTv.setText("版本号：V"+ AppUtil.getVerName(GlobalData.getContext()));
        handleMessage();
        // This startup request uses PERMISSION_OK. onRequestPermissionsResult has no case for that
        // code, so the answer starts no download step.
        initPermission();
    }

    private void handleMessage(){
        // Each URL posted on the bus reruns the permission check and the download decision for
        // that URL.
        mUrlObservable.subscribe(new Consumer<String>() {
            @Override
            public void accept(String s) throws Exception {
                permissionsCheckAndDownload(s);
            }
        });
        mStatusObservable.subscribe(new Consumer<AppInfo>() {
            @Override
            public void accept(AppInfo appInfo) throws Exception {
                // The received AppInfo replaces the current one before installApk reads its status
                // and name.
                mNewAppInfo = appInfo;
                installApk();
            }
        });
    }


    /**
     * 检测权限
     * @param url 下载链接
     */
    protected void permissionsCheckAndDownload(String url){
        // AppInfo is rebuilt before either branch runs, because both branches end in
        // appUpdateStatusSelect, which reads mNewAppInfo's status.
        initDataAppInfo(url);
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            permissionsCheck(url);
        } else {
            appUpdateStatusSelect();
        }

    }

    /**
     * 初始化数据
     * @param url 下载连接
     */
    private void initDataAppInfo(String url){
        mAppDownloadDir = new File(Environment.getExternalStorageDirectory(), "Download");
        // The name is app_name plus the current milliseconds, so each call gives a new name. For
        // example, App at 123 ms gives App123, which installApk later opens as App123.apk.
        mNewAppInfo = new AppInfo("0", this.getString(R.string.app_name) + System.currentTimeMillis(), null, url);
        // If the download manager already knows this URL, its progress and size are copied and
        // status is set to 4. appUpdateStatusSelect treats 4 as start-download, because it is none
        // of 1, 3, 6 or 7.
        DownloadInfo downloadInfo = DownloadManager.getInstance().getDownloadInfo(mNewAppInfo.getUrl());
        if (downloadInfo != null) {
            mNewAppInfo.setProgress(downloadInfo.getProgress());
            mNewAppInfo.setDownloadPerSize(FileUtil.getDownloadPerSize(downloadInfo.getFinished(), downloadInfo.getLength()));
            mNewAppInfo.setStatus(4);
        }
    }

    /**
     * 检测权限情况
     * @param url 下载连接
     */
    private void permissionsCheck(String url){
        PermissionHelper permissionHelper = new PermissionHelper(this);
        String[] permissions = new String[]{Manifest.permission.WRITE_EXTERNAL_STORAGE, Manifest.permission
                .READ_EXTERNAL_STORAGE};
        // If either storage permission is missing, the request uses code 1.
        // onRequestPermissionsResult resumes appUpdateStatusSelect when that request is granted.
        if (!permissionHelper.checkPermissionAllGranted(permissions)) {
            permissionHelper.requestPermissionAllGranted(permissions, 1);
        } else {
            appUpdateStatusSelect();
        }
    }

    /**
     *    下载状态选择 开始下载 暂停 重新下载 安装应用
     */
    protected void appUpdateStatusSelect() {
        // Status 1 or 3 pauses the download and 6 installs it. Status 7 does nothing, and any
        // other value starts a download of type 0.
        if (mNewAppInfo.getStatus() == 3 || mNewAppInfo.getStatus() == 1) {
            // 暂停
            pause(mNewAppInfo.getUrl());
        } else if (mNewAppInfo.getStatus() == 6) {
            // 安装应用
            installApk();
        } else if (mNewAppInfo.getStatus() != 7) {
            // 开始下载
            download(0, mNewAppInfo.getUrl(), mNewAppInfo);
        }
    }

    /**
     * 暂停下载
     * @param url 下载连接
     */
    private void pause(String url) {
        DownloadService.intentPause(this, url);
    }

    /**
     *  安装Apk
     */
    protected void installApk() {
        // Only status 6 installs. The file is mAppDownloadDir plus the AppInfo name and ".apk", so
        // initDataAppInfo must already have set the directory.
        if (mNewAppInfo.getStatus() == 6) {
            File targetApkFile = new File(mAppDownloadDir, mNewAppInfo.getName() + ".apk");
            InstallApk installApk = new InstallApk(this);
            installApk.installApk(targetApkFile);
        }
    }

    /**
     * 开始下载
     * @param downloadStatus 下载类型
     * @param url            下载链接
     * @param appInfo        应用信息
     */
    private void download(int downloadStatus,String url, AppInfo appInfo) {
        DownloadService.intentDownload(this,downloadStatus, url, appInfo);
    }


    /**
     *   安装应用
     */
    private void upDataApk() {
        // On API 26 and later, installing needs the unknown-sources grant; without it only a toast
        // is shown. Below API 26 this method does nothing.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            if (getPackageManager().canRequestPackageInstalls()) {
                installApk();
            } else {
                // 提示用户未开启未知来源安装权限
               ToastUtil.toast(getContext(),"您未打开未知来源权限不能及时更新,请打开在更新");
            }
        }
    }




    /**
     * 权限设置
     * @param requestCode requestCode
     * @param resultCode resultCode
     * @param data       data
     */
    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        // 10012 is the code used to open the unknown-app-sources settings, so coming back from
        // that screen checks the install grant again. resultCode and data are not read.
        if (requestCode == 10012) {
            upDataApk();
        }
    }

    @Override
    public void onRequestPermissionsResult(int requestCode, String[] permissions, int[] grantResults) {
        switch (requestCode) {
            // 请求读写内存
            case 1:
                // Only the first grant result is checked, which for the storage pair is
                // WRITE_EXTERNAL_STORAGE.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    // 允许权限，继续下载流程
                    appUpdateStatusSelect();
                } else {
                    // 拒绝权限，提示用户
                    ToastUtil.toast(getContext(),"读写权限未开启");
                }
                break;
            // 安装apk
            case 2:
                // A denial sends the user to the unknown-app-sources settings with code 10012,
                // which onActivityResult handles.
                if (grantResults.length > 0
                        && grantResults[0] == PackageManager.PERMISSION_GRANTED) {
                    //允许权限，安装导入
                    installApk();
                } else {
                    // 跳转到设置界面
                    startActivityForResult(new Intent(Settings.ACTION_MANAGE_UNKNOWN_APP_SOURCES), 10012);
                }
                break;

        }
    }


    private void initPermission() {
        if (Build.VERSION.SDK_INT > Build.VERSION_CODES.LOLLIPOP_MR1) {
            //获取读写内存的权限
            ActivityCompat.requestPermissions(this, new String[]{
                    Manifest.permission.WRITE_EXTERNAL_STORAGE,
                    Manifest.permission.WRITE_SETTINGS,
                    //允许程序访问WiFi网络信息
                    Manifest.permission.ACCESS_WIFI_STATE,
            }, PERMISSION_OK);
        }
    }



    @Override
    protected void onDestroy() {
        // Releases the two channels registered in the field initializers before the base teardown
        // runs.
        RxBus.get().unregister("app_download_url", mUrlObservable);
        RxBus.get().unregister("app_download_status", mStatusObservable);
        super.onDestroy();
    }

    @OnClick(R.id.check_version_bt)
    public void onViewClicked() {
        // userCheckVersion runs before setCallback is called. The callback acts only when hasNew
        // is false, and then shows an already-latest toast.
        AppUpdateManager.getInstance(getContext()).userCheckVersion(false);
        AppUpdateManager.setCallback(new AppUpdateManager.CallBack() {
            @Override
            public void hasNewVersion(boolean hasNew) {
                if (!hasNew){
                    ToastUtil.toast(AboutUsActivity.this,"已是最新版本！");
                }
            }
        });
    }
}
