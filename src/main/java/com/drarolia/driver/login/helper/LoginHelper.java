/*
 * Process-wide singleton that either starts an Intent directly or, when login is required and the
 * driver is not logged in, parks the Intent in loginSuccess and opens LoginTransitActivity
 * instead. The login flow later calls loginAction to take the parked Intent once, and stopActivity
 * discards it.
 */
package com.drarolia.driver.login.helper;

import android.app.Service;
import android.content.Context;
import android.content.Intent;

import com.drarolia.driver.base.common.data.DriverCenter;
import com.drarolia.driver.login.ui.activity.LoginTransitActivity;

/**
 * 管理登陆后跳转的Helper类，当出现未登录的情况时，
 * 保存当前要启动的activity的Intent，并启动登陆activity
 * 登陆完成之后后判断是否也同时保存这当前要启动的activity的Intent
 * 如果有，则启动activity
 */

public class LoginHelper {
    /**
     * 登陆成功之后，需要启动的activity
     */
    private Intent loginSuccess = null;

    /**
     * Holder class: the instance is created on the first get() call, and JVM class initialization
     * makes that creation thread-safe.
     */
    private static class LoginHelperInstance {
        public static LoginHelper instance = new LoginHelper();

    }

    public static LoginHelper get() {
        return LoginHelperInstance.instance;
    }

    public void startActivity(Context conext, Intent intent) {
        startActivity(conext, intent, false);
    }

    public void stopActivity() {
        loginSuccess = null;
    }

    /**
     * 按指定方式跳转至下一个Activity
     *
     * @param activity        起始Activity
     * @param next            下一个将会跳转到的Activity
     * @param justDoItLogined 当为true时,必须是登陆状态下才会跳转next,
     *                        当为false时,无论登录状态与否,都会跳转next,
     */
    public void startActivity(Context activity, Intent next, boolean justDoItLogined) {
        if (justDoItLogined) {
            if (DriverCenter.get().isLogin()) {
                // FLAG_ACTIVITY_NEW_TASK lets startActivity work from a non-Activity Context such
                // as a Service; setFlags replaces any flags the caller had already set on next.
                next.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                activity.startActivity(next);
            } else {
                // Only one pending Intent is kept, so a second request made while logged out
                // overwrites the first.
                loginSuccess = next;
                Intent loginActivity = getLoginActivity(activity);
                loginActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                if (activity instanceof Service) {
                    loginActivity.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
                }
                activity.startActivity(loginActivity);
            }
        } else {
            next.setFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            activity.startActivity(next);
        }
    }

    public Intent getLoginActivity(Context context) {
        Intent intent = new Intent(context, LoginTransitActivity.class);
        return intent;
    }

    /**
     * 在登陆完成之后需要马上调用，如果返回非null，表示有需要启动的页面，
     * 如果返回null，表示没有需要启动的页面，此操作可以获取onResume
     * 中调用
     */
    public Intent loginAction() {
        if (loginSuccess == null) return null;
        // The Intent is copied before the field is cleared, so the call is one-shot: the next call
        // returns null until another Intent is parked.
        Intent result = new Intent(loginSuccess);
        loginSuccess = null;
        return result;
    }
}
