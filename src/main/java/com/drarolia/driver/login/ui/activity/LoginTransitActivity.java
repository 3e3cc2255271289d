/*
 * Entry screen for login. If the driver is not logged in, it starts LoginActivity for a result; if
 * they are, it goes straight to onLoginSuccessSetting. A cancelled result clears the driver data
 * and stops, while RESULT_OK for REQUEST_CODE_LOGIN continues to the post-login step. Back presses
 * are ignored, so the screen leaves only through one of these paths.
 */
package com.drarolia.driver.login.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.drarolia.driver.R;
import com.drarolia.driver.base.bean.Driver;
import com.drarolia.driver.base.common.data.DriverCenter;
import com.drarolia.driver.base.common.data.GlobalData;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.utils.SharePreferenceUtil;
import com.drarolia.driver.login.helper.LoginHelper;

public class LoginTransitActivity extends BaseRxActivity {

    private Driver mDriver;
    private static final int REQUEST_CODE_LOGIN = 1;

    @Override protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.activity_login_transit);
        if (!DriverCenter.get().isLogin()) {
            startActivityForResult(new Intent(this, LoginActivity.class), REQUEST_CODE_LOGIN);
        } else {
            onLoginSuccessSetting();
        }
    }

    @Override protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        // A cancel clears the in-memory driver, blanks the stored driver info, passes
        // RESULT_CANCELED on to the caller and stops the login flow.
        if (resultCode == Activity.RESULT_CANCELED) {
            DriverCenter.get().initDriver(null);
            SharePreferenceUtil.setString(GlobalData.getContext(),
                "driver_info_key", "");
            setResult(Activity.RESULT_CANCELED);
            LoginHelper.get().stopActivity();
            finish();
        } else if (resultCode == Activity.RESULT_OK) {
            // 登录成功。
            if (REQUEST_CODE_LOGIN == requestCode) {
                onLoginSuccessSetting();
            }
        }
    }

    /**
     * When LoginHelper supplies a follow-up intent it is started; otherwise RESULT_OK goes back to
     * the caller. Both paths finish this screen.
     */
    public void onLoginSuccessSetting() {
        Intent intent = LoginHelper.get().loginAction();
        if (intent != null) {
            startActivity(intent);
            finish();
        } else {
            setResult(Activity.RESULT_OK);
            finish();
        }
    }

    private void toHomeFragment() {
        Intent intent = new Intent();
        // Opens the main action with outerIndex passed as the String "0"; toPersonFragment passes
        // "2".
        intent.setAction("bm.intent.action.main");
        intent.putExtra("outerIndex", "0");
        startActivity(intent);
        finish();
    }

    private void toPersonFragment() {
        Intent intent = new Intent();
        intent.setAction("bm.intent.action.main");
        intent.putExtra("outerIndex", "2");
        startActivity(intent);
        finish();
    }

    @Override public void onBackPressed() {
    }

    @Override public void showLoadDialog() {

    }

    @Override public void hideLoadDialog() {

    }
}
