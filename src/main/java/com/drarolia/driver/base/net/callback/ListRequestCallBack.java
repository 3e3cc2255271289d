/*
 * Turns a raw JSON reply whose result is a list into a typed success or error callback.
 * onHandleNext reads the status fields, picks a conversion from getResponseClasses and calls
 * onHandleSuccess, or sends failures to onHandleError, which toasts known codes. Results are
 * dropped only while the stored Activity is finishing or destroyed; a missing context still lets
 * them through. Three auth codes log the driver out, fetch a temporary token, reopen the main
 * screen and release the stored context.
 */
package com.drarolia.driver.base.net.callback;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drarolia.driver.base.common.data.DriverCenter;
import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.bean.BaseResult;
import com.drarolia.driver.base.net.bean.NetListResponse;
import com.drarolia.driver.base.utils.ObjectConvertUtil;
import com.drarolia.driver.base.utils.ToastUtil;
import com.drarolia.driver.framework.callback.BaseRequestCallBack;
import com.drarolia.driver.framework.mvp.MvpView;

import java.lang.ref.SoftReference;

public class ListRequestCallBack<T> extends BaseRequestCallBack<T> {

    /**
     * Held softly so a pending request does not keep the screen alive; getContext returns null
     * once it is cleared, yet callbacks keep running because isUIDestroyed treats null as live.
     */
    private SoftReference<Context> mSoftContext = null;
    private MvpView mMvpView = null;
    private boolean mShowLoadingDialog = true;

    public ListRequestCallBack(Context context, boolean showLoadingDialog) {
        mSoftContext = new SoftReference<>(context);
        mShowLoadingDialog = showLoadingDialog;
    }

    /**
     * A null view leaves the context unset, so results are still delivered but getContext returns
     * null for the toasts and the navigation.
     */
    public ListRequestCallBack(MvpView mvpView, boolean showLoadingDialog) {
        mMvpView = mvpView;
        if (mMvpView != null) {
            mSoftContext = new SoftReference<>(mMvpView.getContext());
        }
        mShowLoadingDialog = showLoadingDialog;
    }


    @Override
    protected void onHandleNext(String response) {

        // An empty body is reported as local code -1 without parsing; handleErrorCode has no case
        // for -1, so only the base handler sees it.
        if (TextUtils.isEmpty(response)) {
            onHandleError(-1, "response is null or empty");
            return;
        }
        // Raw NetListResponse parse, used only for retCode and errMsg; the typed data is converted
        // again from the full text.
        NetListResponse listResponse = ObjectConvertUtil.json2Object(response, NetListResponse.class);
        if (listResponse == null) {
            onHandleError(-1, "NetListResponse is null");
            return;
        }
        if (isSuccess(listResponse)) {// isSuccess返回true,则网络**成功**
            Class[] arrayClazz = getResponseClasses();
            // With the default isSuccess the retCode here is 0, so this error gets no toast from
            // handleErrorCode.
            if (arrayClazz == null) {
                onHandleError(listResponse.retCode, listResponse.errMsg);
            } else {
                if (arrayClazz.length == 2) {//自定义2层结构的Bean，返回自定义的Bean
                    onHandleSuccess(response, (T) ObjectConvertUtil.json2Object(response, arrayClazz[0], arrayClazz[1]));
                } else {
                    // A String target is never converted. The raw response is delivered as the
                    // data.
                    if (String.class.isAssignableFrom(arrayClazz[0])) {
                        onHandleSuccess(response, (T) response);
                    } else {
                        // Only arrayClazz[0] is used, and the whole response text is converted
                        // into it.
                        onHandleSuccess(response, (T) ObjectConvertUtil.json2Object(response, arrayClazz[0]));
                    }
                }
            }
        } else {//失败
            onHandleError(listResponse.retCode, listResponse.errMsg);
        }
    }


    @Override
    protected void onHandleError(int statusCode, String message) {
        // Checked first, so a finishing Activity gets neither the base error handling nor the
        // toast and possible logout.
        if (isUIDestroyed()) {
            return;
        }
        super.onHandleError(statusCode, message);
        handleErrorCode(statusCode, message);
    }


    @Override
    protected void onHandleSuccess(String response, T data) {
        if (isUIDestroyed()) {
            return;
        }
        super.onHandleSuccess(response, data);
    }


    @Override
    protected Context getContext() {
        return mSoftContext != null ? mSoftContext.get() : null;
    }

    @Override
    protected MvpView getBindView() {
        return mMvpView;
    }

    @Override
    protected boolean showLoadingDialog() {
        return mShowLoadingDialog;
    }


    /**
     * 判断网络请求是否成功，子类可重写
     */
    public boolean isSuccess(BaseResult response) {
        if (response == null) {
            return false;
        }
        return response.isSuccess();
    }


    /**
     * UI销毁后，就不做回调处理
     */
    private boolean isUIDestroyed() {
        Context context = getContext();
        // A missing context is treated as live, so a view-less or collected context still receives
        // callbacks.
        if (context == null) {
            return false;
        }
        if (context instanceof Activity) {
            if (((Activity) context).isFinishing()) {
                return true;
            }
            if (((Activity) context).isDestroyed()) {
                return true;
            }
        }
        return false;
    }

    /**
     * Clears the login flag and driver info first, so anything reading DriverCenter while the
     * token request runs sees a logged-out driver; the lock is this callback instance.
     */
    private synchronized void handleLoginFailure() {
        DriverCenter.get().setLoginStatus(false);
        DriverCenter.get().clearDriverInfo();

        requestTempAccessToken();
    }

    public void handleErrorCode(int retCode, String errMsg) {
        // Unlisted codes, such as -1 or 0, show nothing, and errMsg is never displayed; -10007 and
        // -10006 share the same text.
        switch (retCode) {
            case -11004:
                ToastUtil.toast(getContext(), "不能结束当前行程");
                break;
            case -11003:
                ToastUtil.toast(getContext(), "不能开启当前行程");
                break;
            case -11002:
                ToastUtil.toast(getContext(), "不能取消当前行程");
                break;
            case -11001:
                ToastUtil.toast(getContext(), "必须结束当前行程");
                break;
            case -10008:
                ToastUtil.toast(getContext(), "密码错误，请重新输入");
                break;
            case -10007:
                ToastUtil.toast(getContext(), "账户已冻结");
                break;
            case -10006:
                ToastUtil.toast(getContext(), "账户已冻结");
                break;
            case -10004:
                ToastUtil.toast(getContext(), "验证码错误，请重新输入");
                break;
            case -10003:
                ToastUtil.toast(getContext(), "手机号错误，请重新输入");
                break;
            case -10002:
                ToastUtil.toast(getContext(), "用户已注册");
                break;
            case -10001:
                ToastUtil.toast(getContext(), "用户未注册");
                break;
            case -2498:
                ToastUtil.toast(getContext(), "无法验证第三方Token");
                break;
            case -1500:
                ToastUtil.toast(getContext(), "服务器内部错误");
                break;
            case -1499:
                ToastUtil.toast(getContext(), "需要携带的Token不存在，请重新登录");
                // -1499, -1498 and -1401 are the only codes that also end the login.
                handleLoginFailure();
                break;
            case -1498:
                ToastUtil.toast(getContext(), "无效的token，格式错误或者过期，请重新登录");
                handleLoginFailure();
                break;
            case -1429:
                ToastUtil.toast(getContext(), "请求过于频繁");
                break;
            case -1409:
                ToastUtil.toast(getContext(), "重复请求");
                break;
            case -1401:
                ToastUtil.toast(getContext(), "未认证用户");
                handleLoginFailure();
                break;
        }
    }

    private void requestTempAccessToken() {
        // getContext is read here and again when the result arrives; either read may be null if
        // the context was collected.
        Repository.get().getRemote().requestTempAccessToken(getContext(), new RequestTempAccessTokenCallBack() {
            @Override
            public void requestTempAccessTokenResult() {
                //返回主界面
                final Intent intent = new Intent();
                intent.setAction("bm.intent.action.main");
                intent.putExtra("outerIndex", "0");
                Context context = getContext();
                if (context != null) {
                    if (!(context instanceof Activity)) {
                        // A non-Activity context cannot start an activity without
                        // FLAG_ACTIVITY_NEW_TASK.
                        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                    }
                    context.startActivity(intent);
                }

                /**
                 * 释放软引用
                 */
                if (mSoftContext != null) {
                    // After this, getContext returns null for the rest of this instance's life;
                    // since null counts as live here, later results are still delivered.
                    mSoftContext.clear();
                    mSoftContext = null;
                }
            }
        });
    }
}
