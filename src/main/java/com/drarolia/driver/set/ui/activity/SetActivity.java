/*
 * Settings screen that sends each row tap to another screen, a web page, a cache clear or logout.
 * On create it inflates the layout and starts an io-thread lookup of the web view cache size,
 * whose result is written to mTxtCacheSize on the main thread. It shows the logout row only when
 * DriverCenter reports a logged-in driver. Logout runs in two steps: onLogoutClick asks for
 * confirmation and calls the presenter, which reports back through onLogout. There, local driver
 * state is wiped and new or temporary tokens are stored before handing off to
 * MainActivity.newIntent.
 */
package com.drarolia.driver.set.ui.activity;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.common.BaseObserver;
import com.drarolia.driver.base.common.data.DriverCenter;
import com.drarolia.driver.base.common.data.GlobalData;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.net.callback.RequestTempAccessTokenCallBack;
import com.drarolia.driver.base.utils.SharePreferenceUtil;
import com.drarolia.driver.base.utils.SpGrabOrderCache;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.base.view.dialog.TwoBtnDialog;
import com.drarolia.driver.bean.TokenResult;
import com.drarolia.driver.framework.securty.SecurePolicyStoreUtil;
import com.drarolia.driver.home.ui.activity.MainActivity;
import com.drarolia.driver.login.helper.LoginHelper;
import com.drarolia.driver.set.presenter.ISetView;
import com.drarolia.driver.set.presenter.SetPresenter;
import com.drarolia.driver.webview.WebViewActivity;
import com.drarolia.driver.webview.WebViewHelper;

import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.functions.Consumer;
import io.reactivex.schedulers.Schedulers;

/**
 * 设置
 */
public class SetActivity extends BaseRxActivity<SetPresenter> implements ISetView {

    TextView mTxtCacheSize;

    RelativeLayout rlayoutLogout;

    /**
     * Held so onDestroy can cancel the pending cache size lookup.
     */
    private BaseObserver mCacheSizeObserver;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.acitivty_set);
        initData();

        // INVISIBLE rather than GONE hides the row from logged-out drivers but keeps its space in
        // the layout.
        if (!DriverCenter.get().isLogin()) {
            rlayoutLogout.setVisibility(View.INVISIBLE);
        } else {
            rlayoutLogout.setVisibility(View.VISIBLE);
        }
    }

    private void initData() {
        // The success callback puts the size string into mTxtCacheSize; the observer is kept in a
        // field so it can be cancelled later.
        mCacheSizeObserver = new BaseObserver<String>() {
            @Override
            public void onHandlerSuccess(String result) {
                mTxtCacheSize.setText(result);
            }
        };
        // The size is computed on an io thread and delivered on the main thread, because setText
        // has to run on the UI thread.
        WebViewHelper.observeCacheSize()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(mCacheSizeObserver);
    }

    public void onModeSetClick() {
        // Goes through LoginHelper with true rather than a plain startActivity, unlike the
        // permissions and about-us rows.
        LoginHelper.get().startActivity(getContext(), new Intent(getContext(), ModeSetActivity.class), true);
    }

    public void onPermissionsClick() {
        startActivity(new Intent(getContext(), SetPermissionsActivity.class));
    }

    public void onAccountSafeClick() {
        LoginHelper.get().startActivity(getContext(), new Intent(getContext(), AccountSafeActivity.class), true);
    }

    public void onTravelServiceAgreementClick() {
        // The title wraps the resource string in 《 》 brackets, and the last argument is passed
        // empty.
        getContext().startActivity(WebViewActivity.newIntent(getContext(),
                StringUtil.toString("《", getString(R.string.banma_travel_service_agreement), "》"),
                "https://api.carhailing.example:6443/privacy/driver-contract.html",
                ""));
    }

    public void onPrivacyStatementClick() {
        getContext().startActivity(WebViewActivity.newIntent(getContext(),
                StringUtil.toString("《", getString(R.string.banma_privacy_statement), "》"),
                "https://api.carhailing.example:6443/privacy/privacy-agreement.html",
                ""));
    }

    public void onAboutUsClick() {
        getContext().startActivity(new Intent(this, AboutUsActivity.class));
    }

    public void onCleanCacheClick() {
        WebViewHelper.observeClearCache()
                .subscribeOn(Schedulers.io())
                .observeOn(AndroidSchedulers.mainThread())
                .subscribe(new Consumer<String>() {
                    @Override
                    public void accept(String s) throws Exception {
                        // Once clearing emits, the label is set to the fixed text "0KB" instead of
                        // querying the size again.
                        mTxtCacheSize.setText("0KB");
                    }
                });
    }

    public void onLogoutClick() {
        // Nothing happens for a logged-out driver. Otherwise only the dialog's confirm button
        // triggers the presenter's logout.
        if (!DriverCenter.get().isLogin()) {
            return;
        }
        new TwoBtnDialog(getContext()).setContent("退出后，您将不能接单，是否继续退出？")
                .setConfirmListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        getPresenter().logout();
                    }
                }).show();
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Cancels the size observer so its callback no longer targets mTxtCacheSize after the
        // activity ends. The null check and reset make a repeated call harmless.
        if (mCacheSizeObserver != null) {
            mCacheSizeObserver.cancel();
            mCacheSizeObserver = null;
        }
    }

    @Override
    public void onLogout(TokenResult result) {
        // The local session is wiped before any new token is stored: grab-order cache, login flag
        // and driver info are reset first.
        SpGrabOrderCache.clear();
        DriverCenter.get().setLoginStatus(false);
        DriverCenter.get().initDriver(null);
        // The push client id key is built from the current driver id, so it must be cleared before
        // the id is set to -1 below. In the reverse order it would clear the entry under
        // "driverId_-1" instead.
        SharePreferenceUtil.setString(GlobalData.getContext(), "driverId_" + SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()), "push_client_id", "");
        SharePreferenceUtil.setString(GlobalData.getContext(), "driver_info_key", "");
        SecurePolicyStoreUtil.setDriverId(GlobalData.getContext(), -1L);

        // With no token result, a temporary access token is requested and MainActivity.newIntent
        // is called from its callback. Otherwise the returned tokens, expiry, sign algorithm and
        // driver id are saved first, and MainActivity.newIntent is called directly.
        if (result == null) {
            Repository.get().getRemote().requestTempAccessToken(getContext(), new RequestTempAccessTokenCallBack() {
                @Override
                public void requestTempAccessTokenResult() {
                    MainActivity.newIntent(getContext(), "0", "0");
                }
            });
        } else {
            SecurePolicyStoreUtil.setAccessToken(GlobalData.getContext(), result.accessToken);
            SecurePolicyStoreUtil.setResfeshToken(GlobalData.getContext(), result.refreshToken);
            SecurePolicyStoreUtil.setExpireDate(GlobalData.getContext(), result.expireDate);
            SecurePolicyStoreUtil.setSignAlgorithm(GlobalData.getContext(), result.signAlgorithm);
            // Replaces the -1 driver id stored above with the one from result.
            SecurePolicyStoreUtil.setDriverId(GlobalData.getContext(), result.driverId);
            MainActivity.newIntent(getContext(), "0", "0");
        }
    }
}
