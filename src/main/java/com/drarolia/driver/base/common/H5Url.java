/*
 * Builds the addresses of the H5 web pages the driver app opens. The two methods build a new
 * string on each call from the cached driver in DriverCenter and the credentials kept by
 * SecurePolicyStoreUtil, so the result matches the session at call time. The fixed page addresses
 * are constants.
 */
package com.drarolia.driver.base.common;

import com.drarolia.driver.base.common.data.DriverCenter;
import com.drarolia.driver.base.common.data.GlobalData;
import com.drarolia.driver.base.utils.AppUtil;
import com.drarolia.driver.framework.securty.SecurePolicyStoreUtil;

/**
 * h5界面的地址
 */
public class H5Url {

    /**
     * Calls DriverCenter.get().getDriver() once for each parameter. If nothing is stored,
     * getDriver returns a blank Driver, so the ids are appended with that object's default values.
     * The referrer type is always the literal 2.
     */
    public static String getRegister() {
        return "https://api.rideshare.example:6443/driver/index.html?comefrom=APP" +
                "&ownerchanid=" + DriverCenter.get().getDriver().ownerChanId +
                "&channelid=" + DriverCenter.get().getDriver().channelId+
                "&recommenduserid=" + DriverCenter.get().getDriver().driverId+
                "&recommendusertype=" + 2;
    }

    /**
     * Every GlobalData.getContext() call here needs GlobalData.init to have run first. After
     * DriverCenter.clearDriverInfo, the driver id reads -1 and the access token, refresh token and
     * expire date read empty or 0, so the link carries those values.
     */
    public static String getModifyAuthInfoUrl() {
        return "https://api.rideshare.example:6443/driver/basicmessgae.html?" +
                "productid=driver-android&version=" + AppUtil.getVerName(GlobalData.getContext()) +
                "&accesstoken=" + SecurePolicyStoreUtil.getAccessToken(GlobalData.getContext()) +
                "&uuid=" + SecurePolicyStoreUtil.getUUID(GlobalData.getContext()) +
                "&driverid=" + SecurePolicyStoreUtil.getDriverId(GlobalData.getContext()) +
                "&comefrom=APP" +
                "&expiredate=" + SecurePolicyStoreUtil.getExpireDate(GlobalData.getContext()) +
                "&signalgorithm=" + SecurePolicyStoreUtil.getSignAlgorithm(GlobalData.getContext()) +
                "&refreshtoken=" + SecurePolicyStoreUtil.getResfeshToken(GlobalData.getContext());
    }

    /**
     * The host prefix and the path are both literals, so the compiler joins them into a single
     * constant.
     */
    public static final String BANMA_TRAVEL_SERVICE_AGREEMENT = "https://api.rideshare.example:6443" +
            "/privacy/app-driver-contract.html";

    public static final String REWARD_INVITE_ACTIVITY_RULES = "https://api.rideshare.example:6443" +
            "/privacy/app-activity-rules.html";

    public static final String BANMA_PRIVACY_STATEMENT = "https://api.rideshare.example:6443" +
            "/privacy/app-privacy-agreement.html";
}
