/*
 * Keeps the current driver and login flag for the whole app through one lazily created instance.
 * The login flag lives only in preferences. The driver is cached in memory and read from its
 * stored JSON on first access. clearDriverInfo empties both the cache and the stored credentials.
 */
package com.drarolia.driver.base.common.data;

import com.drarolia.driver.base.bean.Driver;
import com.drarolia.driver.base.common.UniqueKey;
import com.drarolia.driver.base.utils.ObjectConvertUtil;
import com.drarolia.driver.base.utils.SharePreferenceUtil;
import com.drarolia.driver.base.utils.StringUtil;
import com.drarolia.driver.framework.securty.SecurePolicyStoreUtil;

public class DriverCenter {
    public static final String IS_LOGIN = "IS_LOGIN";

    public static DriverCenter get() {
        return DriverCenterInstance.instance;
    }

    /**
     * The holder class is loaded, and the instance built, only on the first get() call; the JVM
     * makes that class initialization happen once.
     */
    private static class DriverCenterInstance {
        public static DriverCenter instance = new DriverCenter();
    }

    /**
     * Null means not loaded yet; getDriver fills it on demand.
     */
    private Driver mDriver = null;

    /**
     * Returns whatever SharePreferenceUtil.setBoolean reports for the write.
     */
    public boolean setLoginStatus(boolean loginStatus) {
        return SharePreferenceUtil.setBoolean(GlobalData.getContext(), IS_LOGIN,
                loginStatus);
    }

    public boolean isLogin() {
        return SharePreferenceUtil.getBoolean(GlobalData.getContext(), IS_LOGIN);
    }

    /**
     * Only replaces the in-memory copy and does not store it. Passing null makes the next
     * getDriver reload from preferences.
     */
    public void initDriver(Driver driver) {
        mDriver = driver;
    }

    /**
     * Parses the stored JSON only when the cache is null. An empty stored string gives a new blank
     * Driver rather than null.
     */
    public Driver getDriver() {
        if (null == mDriver) {
            String driver = SharePreferenceUtil.getString(GlobalData.getContext(), UniqueKey.DRIVER);
            if (StringUtil.isEmpty(driver))
                mDriver = new Driver();
            else
                mDriver = ObjectConvertUtil.json2Object(driver, Driver.class);
        }
        return mDriver;
    }

    public void clearDriverInfo() {
        initDriver(null);
        // Runs before setDriverId(-1) below, so the name is built from the driver id that is still
        // stored.
        SharePreferenceUtil.setString(GlobalData.getContext(), "driverId_" + SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()), UniqueKey.PUSH_CLIENT_ID, "");
        SharePreferenceUtil.setString(GlobalData.getContext(), UniqueKey.DRIVER, "");
        SecurePolicyStoreUtil.setDriverId(GlobalData.getContext(), -1L);
        SecurePolicyStoreUtil.setAccessToken(GlobalData.getContext(), "");
        SecurePolicyStoreUtil.setResfeshToken(GlobalData.getContext(), "");
        SecurePolicyStoreUtil.setExpireDate(GlobalData.getContext(), 0L);
    }
}
