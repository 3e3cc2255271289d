/*
 * Sets up process-wide services when the app starts and hands push payloads to routing through one
 * static handler. onCreate runs the setup in a fixed order: crash reporting, preference storage,
 * the framework context, the downloader, the notification channel, push registration, the handler,
 * SDK consent, the RxJava error handler, the database and the grab-order cache. sendMessage relies
 * on that handler, so it must not be called before onCreate creates it. BMHandler turns a JSON
 * string into a PushTransResult and routes it with FrameworkCore.appContext, which onCreate sets
 * first.
 */
package com.drarolia.driver;

import android.app.Application;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.content.Context;
import android.graphics.Color;
import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.support.multidex.MultiDex;

import com.drarolia.driver.base.bean.push.PushTransResult;
import com.drarolia.driver.base.common.data.GlobalData;
import com.drarolia.driver.base.db.DBFlowManager;
import com.drarolia.driver.base.utils.ObjectConvertUtil;
import com.drarolia.driver.base.utils.SpGrabOrderCache;
import com.drarolia.driver.framework.FrameworkCore;
import com.drarolia.driver.push.BMPushIntentService;
import com.drarolia.driver.push.PushTransHelper;
import com.igexin.sdk.PushManager;
import com.luchongbin.multithreeddownloallibrary.DownloadConfiguration;
import com.luchongbin.multithreeddownloallibrary.DownloadManager;
import com.mob.MobSDK;
import com.tencent.bugly.crashreport.CrashReport;

import io.reactivex.functions.Consumer;
import io.reactivex.plugins.RxJavaPlugins;

/**
 * 自定义Application，应用级别的数据监听在这里处理
 */
public class BMApplication extends Application {

    /**
     * Shared by the whole process and created in onCreate; until then it is null.
     */
    private static BMHandler handler;

    /**
     * Throws NullPointerException if called before onCreate has created the handler.
     */
    public static void sendMessage(Message msg) {
        handler.sendMessage(msg);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        CrashReport.initCrashReport(getApplicationContext(), "YOUR_BUGLY_APP_ID", false);
        GlobalData.getInstance().init(this); //初始化sp存储配置
        // Must be set before any message reaches BMHandler, which passes this context to the push
        // router.
        FrameworkCore.appContext = this;    //框架核心

        initDownloader();   //初始化下载管理器

        initNotificationChannel();  //初始化通知渠道

        // 注册应用到推送平台
        PushManager.getInstance().initialize(this);
        PushManager.getInstance().registerPushIntentService(this, BMPushIntentService.class);

        // The handler is created on the main thread, so it binds to the main looper and
        // handleMessage runs on the UI thread.
        if (handler == null) handler = new BMHandler();

        MobSDK.submitPolicyGrantResult(true, null);

        // RxJava errors that cannot reach a subscriber come here; the empty body ignores them
        // rather than letting the default handler rethrow them.
        RxJavaPlugins.setErrorHandler(new Consumer<Throwable>() {
            @Override
            public void accept(Throwable e) {
            }
        });

        DBFlowManager.getInstance().initFlowDB(this);
        SpGrabOrderCache.init(this);
    }

    @Override
    protected void attachBaseContext(Context base) {
        super.attachBaseContext(base);
        // Installs secondary dex files here so their classes can be loaded before onCreate runs.
        MultiDex.install(base);
    }

    private void initDownloader() {
        DownloadConfiguration configuration = new DownloadConfiguration();
        configuration.setMaxThreadNum(10);
        configuration.setThreadNum(3);
        DownloadManager.getInstance().init(getApplicationContext(), configuration);
    }

    private void initNotificationChannel() {
        // NotificationChannel exists only from Android 8.0 (O); older versions skip this and post
        // without a channel.
        if(Build.VERSION.SDK_INT>=Build.VERSION_CODES.O){
            NotificationManager notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);
            // 通知渠道的id
            String id = "1";
            // 用户可以看到的通知渠道的名字.
            CharSequence name = "订阅消息";
            // 用户可以看到的通知渠道的描述
            String description = "应用通知消息";
            int importance = NotificationManager.IMPORTANCE_HIGH;
            // Any notification meant for this channel must be posted with the same id "1".
            NotificationChannel mChannel = new NotificationChannel(id, name, importance);
            // 配置通知渠道的属性
            mChannel.setDescription(description);
            // 设置通知出现时的闪灯（如果 android 设备支持的话）
            mChannel.enableLights(true);
            mChannel.setLightColor(Color.RED);
            // 设置通知出现时的震动（如果 android 设备支持的话）
            mChannel.enableVibration(true);
            // The first value is a delay in milliseconds, and the rest switch between vibrate and
            // pause: wait 100, vibrate 200, pause 300, and so on.
            mChannel.setVibrationPattern(new long[]{100, 200, 300, 400, 500, 400, 300, 200, 400});
            //最后在notificationmanager中创建该通知渠道
            notificationManager.createNotificationChannel(mChannel);
        }

    }

    /**
     * Receives push data posted through BMApplication.sendMessage and dispatches on msg.what.
     */
    public static class BMHandler extends Handler {
        public final static int RECEIVE_MESSAGE_DATA = 0;    //接收消息数据
        public final static int RECEIVE_CLIENT_ID = 1;    //接收消息clientId
        public final static int RECEIVE_ONLINE_STATE = 2;    //设备在线状态
        public final static int SHOW_TOAST = 3;    //弹出toast

        @Override
        public void handleMessage(Message msg) {
            // Only RECEIVE_MESSAGE_DATA is acted on; any other what value falls through with no
            // effect.
            switch (msg.what) {
                case RECEIVE_MESSAGE_DATA:
                    // msg.obj must hold a JSON String, or the cast throws ClassCastException.
                    String messageData = (String) msg.obj;
                    PushTransResult pushTransResult = ObjectConvertUtil.json2Object(messageData, PushTransResult.class);
                    //路由
                    PushTransHelper.route(FrameworkCore.appContext, pushTransResult);
                    break;
            }
        }
    }

}
