/*
 * Fetches the driver profile from the server and, on success, makes it the logged-in driver.
 * Callers chain setContext and setOnDriverInfoUpdateListener on the shared instance, then call
 * build. Both values live on the singleton, so the listener set last receives the result of any
 * pending request.
 */
package com.drarolia.driver.base.helper;

import android.content.Context;

import com.drarolia.driver.base.bean.Driver;
import com.drarolia.driver.base.common.data.DriverCenter;
import com.drarolia.driver.base.common.data.GlobalData;
import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.NetResponse;
import com.drarolia.driver.base.net.callback.DefaultRequestCallBack;
import com.drarolia.driver.base.utils.ObjectConvertUtil;
import com.drarolia.driver.base.utils.SharePreferenceUtil;

import io.reactivex.android.schedulers.AndroidSchedulers;

/**
 * 获取车主信息的Helper类
 */
public class DriverInfoHelper {

    /**
     * Read when the reply arrives, not when build is called, so removing it before then silences
     * the callback.
     */
    private OnDriverInfoUpdateListener listener;

    public static DriverInfoHelper getInstance(){
        return DriverInfoHolder.INSTANCE;
    }

    private static class DriverInfoHolder {
        private static final DriverInfoHelper INSTANCE = new DriverInfoHelper();
    }

    public interface OnDriverInfoUpdateListener {

        void onSuccess();

        void onFailure();

    }

    public DriverInfoHelper setOnDriverInfoUpdateListener(OnDriverInfoUpdateListener listener) {
        this.listener = listener;
        return this;
    }

    public void removeOnDriverInfoUpdateListener() {
        this.listener = null;
    }

    /**
     * Passed to the request callback when build runs, so set it before calling build.
     */
    private Context mContext;

    public DriverInfoHelper setContext(Context context) {
        this.mContext = context;
        return this;
    }

    /**
     * The reply is handled on the main thread. Each call sends a new request and does not cancel
     * an earlier one.
     */
    public void build() {
        Repository.get().getRemote().getDriver().observeOn(AndroidSchedulers.mainThread())
                .subscribe(new DefaultRequestCallBack<NetResponse<Driver>>(mContext, false) {
                    @Override
                    protected void onHandleSuccess(String toastMsg, NetResponse<Driver> response) {
                        super.onHandleSuccess(toastMsg, response);
                        Driver driver = response.result;
                        // A reply without a driver counts as a failure and changes no stored
                        // state.
                        if(driver == null){
                            if(listener != null){
                                listener.onFailure();
                            }
                            return;
                        }
                        // Loads the driver into DriverCenter and stores it as JSON under
                        // driver_info_key before the login flag becomes true, so the flag is set
                        // only after the data is in place.
                        DriverCenter.get().initDriver(driver);
                        SharePreferenceUtil.setString(GlobalData.getContext(), "driver_info_key",
                                ObjectConvertUtil.object2Json(driver));
                        DriverCenter.get().setLoginStatus(true);

                        if(listener != null){
                            listener.onSuccess();
                        }
                    }

                    @Override
                    protected void onHandleError(int errorCode, String toastMsg) {
                        // Errors leave DriverCenter and the stored preferences untouched and only
                        // notify the listener.
                        super.onHandleError(errorCode, toastMsg);
                        if(listener != null){
                            listener.onFailure();
                        }
                    }
                });
    }
}
