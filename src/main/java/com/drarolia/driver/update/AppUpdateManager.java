/*
 * Checks the server for an app update and shows an update dialog. All state is static: the context
 * from the latest getInstance call, the last dialog shown and one callback, so every instance
 * shares them. checkVersion throttles the dialog for home-screen checks, while userCheckVersion
 * shows it on every successful response. Both skip the request while an update dialog is showing,
 * and both record the outcome in the "app_has_new_version" preference and report it through the
 * callback. The dialog's update button posts the download address on RxBus under
 * "app_download_url".
 */
package com.drarolia.driver.update;

import android.content.Context;

import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.base.utils.DateUtil;
import com.drarolia.driver.base.utils.SharePreferenceUtil;
import com.drarolia.driver.framework.rx.RxBus;
import com.drarolia.driver.update.bean.CheckVersionResult;
import com.drarolia.driver.update.ui.AppUpdateDialog;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * app版本更新管理类
 */
public class AppUpdateManager {
    /**
     * Replaced on each getInstance call, so requests and dialogs use the context passed most
     * recently.
     */
    private static Context mContext;
    /**
     * Kept so the update-button listener can call setView on the dialog it belongs to.
     */
    private static AppUpdateDialog mAppUpdateDialog;

    private AppUpdateManager() {

    }

    private static AppUpdateManager INSTANCE;
    private static AppUpdateManager.CallBack mCallBack;


    /**
     * Synchronized lazy creation gives one shared instance, and the context is updated even when
     * the instance already exists.
     */
    public static synchronized AppUpdateManager getInstance(Context context) {
        mContext = context;
        if (INSTANCE == null) {
            INSTANCE = new AppUpdateManager();
        }
        return INSTANCE;
    }

    /**
     * 检查版本
     */
    public void checkVersion(final boolean fromHome) {
        // Returns without a request while the update dialog is on screen, so repeated checks do
        // not stack dialogs.
        if (AppUpdateDialog.actionDialog != null && AppUpdateDialog.actionDialog.isShowing()) {
            return;
        }

        Repository.get().getRemote().checkVersion()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultRequestCallBack<NetResponse<CheckVersionResult>>(mContext, false) {

                    @Override
                    protected void onHandleSuccess(String message, NetResponse<CheckVersionResult> response) {
                        super.onHandleSuccess(message, response);
                        CheckVersionResult result = response.result;
                        boolean forceUpdate = result.forceUpdate;
                        long lastUpdateTime = SharePreferenceUtil.getLong(mContext, "app_update_time", 0);

                        // Shows at once for a forced update, for a check not made from home, or
                        // when no "app_update_time" is stored (default 0). Otherwise the dialog
                        // appears only when DateUtil.diffMin reports more than 24 * 60 = 1440
                        // minutes. For example, 1500 reaches continueJudge, while 600 does nothing
                        // at all, leaving the preference and callback untouched.
                        if (forceUpdate || !fromHome || lastUpdateTime == 0) {
                            // 立即更新
                            continueJudge(result, fromHome);
                        } else {
                            // 延时更新
                            if (DateUtil.diffMin(System.currentTimeMillis(), lastUpdateTime) > 24 * 60) {
                                continueJudge(result, fromHome);
                            }
                        }
                    }

                    @Override
                    protected void onHandleError(int errorCode, String message) {
                        super.onHandleError(errorCode, message);
                        // On failure the preference is reset to false and the callback is told
                        // there is no new version.
                        SharePreferenceUtil.setBoolean(mContext, "app_has_new_version", false);
                        if (mCallBack != null) {
                            mCallBack.hasNewVersion(false);
                        }
                    }
                });
    }

    /**
     * 检查版本
     */
    public void userCheckVersion(final boolean fromHome) {
        if (AppUpdateDialog.actionDialog != null && AppUpdateDialog.actionDialog.isShowing()) {
            return;
        }

        Repository.get().getRemote().checkVersion()
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultRequestCallBack<NetResponse<CheckVersionResult>>(mContext, false) {

                    @Override
                    protected void onHandleSuccess(String message, NetResponse<CheckVersionResult> response) {
                        super.onHandleSuccess(message, response);
                        CheckVersionResult result = response.result;
                        // No forced-update or time check here: any successful response goes
                        // straight to continueJudge.
                        continueJudge(result, fromHome);
                    }

                    @Override
                    protected void onHandleError(int errorCode, String message) {
                        super.onHandleError(errorCode, message);
                        SharePreferenceUtil.setBoolean(mContext, "app_has_new_version", false);
                        if (mCallBack != null) {
                            mCallBack.hasNewVersion(false);
                        }
                    }
                });
    }

    /**
     * Marks the preference true and notifies the callback before the dialog is built, for whatever
     * result is passed in.
     */
    private void continueJudge(CheckVersionResult result, boolean fromHome) {
        SharePreferenceUtil.setBoolean(mContext, "app_has_new_version", true);
        if (mCallBack != null) {
            mCallBack.hasNewVersion(true);
        }

        showAppUpdateDialog(fromHome, result.description, result.downloadUri, result.forceUpdate);
    }

    private static void showAppUpdateDialog(boolean isHomeRequest, String description, final String downloadUri, boolean forceUpdate) {
        mAppUpdateDialog = new AppUpdateDialog(mContext, isHomeRequest, description, forceUpdate, new AppUpdateDialog.OnUpdateBtnClickListener() {
            @Override
            public void onUpdateBtnClick() {
                // Tapping update publishes the download address to subscribers of
                // "app_download_url", clears the new-version flag, then updates the dialog's view.
                RxBus.get().post("app_download_url", downloadUri);
                SharePreferenceUtil.setBoolean(mContext, "app_has_new_version", false);
                mAppUpdateDialog.setView();
            }
        });

        mAppUpdateDialog.showDialog();
    }

    /**
     * Only one callback is held: a later call replaces it, and null stops notifications.
     */
    public static void setCallback(AppUpdateManager.CallBack callback) {
        mCallBack = callback;
    }

    public interface CallBack {
        void hasNewVersion(boolean isNew);
    }
}
