/*
 * Keeps the Application handed to init in a static field, so any code can reach the application
 * context. getContext returns null until init has run.
 */
package com.drarolia.driver.base.common.data;

import android.app.Application;
import android.content.Context;

/**
 * 应用全局变量中心
 * 用于存储从其他渠道无法获取的全局变量
 */
public class GlobalData {

    private static Application application;

    static class Instance {
        private static GlobalData INSTANCE = new GlobalData();
    }
    public static String isFrom;
    public static GlobalData getInstance() {
        return Instance.INSTANCE;
    }

    public Application getApplication() {
        return application;
    }

    /**
     * 获取ApplicationContext
     *
     * @return 上下文对象
     */
    public static Context getContext() {
        if (application != null) {
            return application.getApplicationContext();
        }
        return null;
    }

    public void init(Application application) {
        GlobalData.application = application;
    }


}
