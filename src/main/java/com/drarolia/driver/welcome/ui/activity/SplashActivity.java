/*
 * Splash screen that chooses how long to wait before opening MainActivity and, on first launch,
 * asks the user to accept the service terms. onCreate sets up the token, prepares a Handler with
 * one Runnable, and reads a cached advertisement that may set the image, its click target and the
 * delay. It then either shows ProtocolDialog or posts the Runnable. Agreeing stores a preference
 * flag and posts the Runnable, while refusing finishes the activity. onPause and onDestroy remove
 * the pending Runnable, and onResume opens MainActivity at once when the user comes back from
 * another screen.
 */
package com.drarolia.driver.welcome.ui.activity;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.view.View;

import butterknife.BindView;

import com.drarolia.driver.R;
import com.drarolia.driver.base.common.data.DriverCenter;
import com.drarolia.driver.base.helper.ActivityHelper;
import com.drarolia.driver.base.mvp.BaseRxActivity;
import com.drarolia.driver.base.net.Repository;
import com.drarolia.driver.base.utils.LogUtil;
import com.drarolia.driver.base.utils.ObjectConvertUtil;
import com.drarolia.driver.base.utils.SharePreferenceUtil;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.base.utils.eventbus.EventMessage;
import com.drarolia.driver.base.view.NetWorkImageView;
import com.drarolia.driver.common.route.Route;
import com.drarolia.driver.common.route.RouteManager;
import com.drarolia.driver.home.ui.activity.MainActivity;
import com.drarolia.driver.welcome.bean.EffectivePopupResult;
import com.drarolia.driver.welcome.dialog.ProtocolDialog;
import com.drarolia.driver.welcome.presenter.ISplashView;
import com.drarolia.driver.welcome.presenter.SplashPresenter;

public class SplashActivity extends BaseRxActivity<SplashPresenter> implements ISplashView {
    /**
     * Fallback delay in milliseconds, used when no advertisement is cached or when its duration is
     * not positive.
     */
    private static final long mDefaultDelayTime = 1500;
    private long mDelayTime = mDefaultDelayTime;
    /**
     * True only until the first onResume; any later resume means the user came back from another
     * screen.
     */
    private boolean IS_FIRST_ENTER_THIS_PAGE = true;
    private Handler mHandler;
    private Runnable mJudgeNextPageRunnable;

    private ProtocolDialog mProtocolDialog;

    @BindView(R.id.img_advertisement)
    NetWorkImageView mImgAdvertisement;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        ActivityHelper.get().addActivity(this);

        LogUtil.d("SplashActivity的onCreate()执行");

        setContentView(R.layout.activity_splash);

        initToken();

        initHandlerAndRunnable();

        initAdvertisement();

        // The flag is written only when the user agrees, so refusing shows the dialog again on the
        // next launch.
        if (!SharePreferenceUtil.getBoolean(getContext(), "is_entered_app_before")) {
            mProtocolDialog = new ProtocolDialog(getContext())
                    .setCancelListener(new ProtocolDialog.CancelListener() {
                        @Override
                        public void onClick() {
                            finish();
                        }
                    })
                    .setConfirmListener(new ProtocolDialog.ConfirmListener() {
                        @Override
                        public void onClick() {
                            SharePreferenceUtil.setBoolean(getContext(), "is_entered_app_before", true);
                            // The delay starts only after agreement, so nothing is posted while
                            // the dialog is showing.
                            judgeNextPageDelay();
                        }
                    });
            mProtocolDialog.show();
        } else {
            judgeNextPageDelay();
        }
    }

    private void initHandlerAndRunnable() {
        // 创建Handler对象
        mHandler = new Handler();
        // 创建Runnable对象
        mJudgeNextPageRunnable = new Runnable() {
            @Override
            public void run() {
                // 立即跳转到MainActivity
                judgeNextPageImmediately();
            }
        };
    }

    /**
     * Reads the popup that was saved as JSON in preferences. When parsing yields null, the default
     * delay stays and the image gets no click handler.
     */
    private void initAdvertisement() {
        String json = SharePreferenceUtil.getString(getContext(), "effective_popup_result_json");
        final EffectivePopupResult effectivePopupResult = ObjectConvertUtil.json2Object(json, EffectivePopupResult.class);
        if (effectivePopupResult == null) {
            return;
        } else {
            // The duration is in seconds: 3 becomes 3000 ms, while 0 or a negative value falls
            // back to 1500 ms.
            long duration = Long.parseLong(String.valueOf(effectivePopupResult.duration * 1000));
            mDelayTime = duration <= 0 ? mDefaultDelayTime : duration;
        }

        // Only URIs containing http are loaded, and bg_splash is shown if loading fails.
        if (!StringUtil.isEmpty(effectivePopupResult.imageUri) && effectivePopupResult.imageUri.contains("http")) {
            mImgAdvertisement.getBuild().setUrl(effectivePopupResult.imageUri)
                    .setErrorImg(R.drawable.bg_splash)
                    .load();
        }

        mImgAdvertisement.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Routes to the advertisement link with its title. Leaving this page pauses the
                // activity, which cancels the pending jump.
                RouteManager.get().route(new Route.Builder()
                        .from((Activity) getContext())
                        .to(effectivePopupResult.linkUri)
                        .title(effectivePopupResult.title)
                        .flag("advertisement_flag")
                        .build());
            }
        });
    }

    /**
     * A driver who is not logged in gets a temporary access token, and a logged-in driver gets a
     * refreshed one.
     */
    private void initToken() {
        if (!DriverCenter.get().isLogin()) {
            Repository.get().getRemote().requestTempAccessToken(getContext(), null);
        } else {
            Repository.get().getRemote().refreshAccessToken(getContext());
        }
    }

    /**
     * Schedules the single Runnable after mDelayTime; onPause and onDestroy cancel it.
     */
    private void judgeNextPageDelay() {
        // 延迟时间后执行Runnable
        mHandler.postDelayed(mJudgeNextPageRunnable, mDelayTime);
        LogUtil.d("SplashActivity的mJudgeNextPageRunnable执行，时间mDelayTime");
    }

    /**
     * Finishing after starting MainActivity keeps back navigation from returning to the splash
     * screen.
     */
    private void judgeNextPageImmediately() {
        // 立即跳转到MainActivity
        LogUtil.d("SplashActivity中立即跳转MainActivity");
        Intent mainIntent = new Intent(SplashActivity.this, MainActivity.class);
        startActivity(mainIntent);
        finish();
    }

    @Override
    protected void onResume() {
        LogUtil.d("SplashActivity的onResume()执行");
        super.onResume();

        // While the agreement dialog is up, for example after returning from a linked document, no
        // jump happens. The flag is still cleared to mark that the first resume has passed.
        if (mProtocolDialog != null && mProtocolDialog.isShowing()) {
            IS_FIRST_ENTER_THIS_PAGE = false;
            return;
        }

        // Example: the user taps the advertisement and onPause cancels the Runnable. On return,
        // this branch opens MainActivity at once instead of posting the delay again.
        if (!IS_FIRST_ENTER_THIS_PAGE) {
            // 立即跳转到MainActivity
            judgeNextPageImmediately();
        }
        IS_FIRST_ENTER_THIS_PAGE = false;
    }

    @Override
    protected void onPause() {
        LogUtil.d("SplashActivity的onPause()执行");
        super.onPause();
        // 移除之前发送的延迟消息
        mHandler.removeCallbacks(mJudgeNextPageRunnable);
        LogUtil.d("SplashActivity的mJudgeNextPageRunnable移除");
    }

    @Override
    protected void onDestroy() {

        LogUtil.d("SplashActivity的onDestroy执行");

        super.onDestroy();
        // 移除之前发送的延迟消息
        mHandler.removeCallbacks(mJudgeNextPageRunnable);
        LogUtil.d("SplashActivity的mJudgeNextPageRunnable移除");
        // Dismissing here keeps the dialog window from outliving the activity.
        if (mProtocolDialog != null && mProtocolDialog.isShowing()) {
            mProtocolDialog.dismiss();
        }

        // Balances the addActivity call made in onCreate.
        ActivityHelper.get().popActivity();
    }

    @Override
    public void onReceiveStickyEvent(EventMessage msg) {

    }
}
