/*
 * Builds a query-string token from product id, app version, device uuid, driver id, a millisecond
 * timestamp and a sign. The sign is the lowercase hex MD5 of those fields run together with the
 * stored access token. The access token is hashed into the sign but never written into the
 * returned string, and the fresh timestamp makes each call's sign differ.
 */
package com.drarolia.driver.framework.securty;

import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;

import com.drarolia.driver.framework.FrameworkCore;

import java.security.MessageDigest;

public class SecurePolicy {

    /**
     * Returns the whole token string, not only the hash.
     */
    public static String getMD5() {

        String productId = "driver-android";
        String version = getVersionName();
        String accessToken = SecurePolicyStoreUtil.getAccessToken(FrameworkCore.appContext);
        String uuid = SecurePolicyStoreUtil.getUUID(FrameworkCore.appContext);
        // Driver id is 0 until one has been stored.
        long driverId = SecurePolicyStoreUtil.getDriverId(FrameworkCore.appContext);
        long timestamp = System.currentTimeMillis();
        String token = productId + version + accessToken + uuid + driverId + timestamp;
        String sign = md5(token);
        String webtoken = "productId=" + productId + "&version=" + version + "&uuid=" + uuid + "&userId=" + driverId + "&timestamp=" + timestamp + "&sign=" + sign;
        return webtoken;

    }

    /**
     * 对字符串进行md5加密
     */
    private static String md5(String text) {
        try {
            MessageDigest msgDigest = MessageDigest.getInstance("MD5");
            msgDigest.reset();
            msgDigest.update(text.getBytes());
            byte[] byteText = msgDigest.digest();
            return byte2hex(byteText);
        } catch (Exception e) {
            e.printStackTrace();
        }
        return text;
    }

    /**
     * Each byte is masked to 0..255 and written as two hex digits, e.g. -1 gives ff and 5 gives
     * 05, so a 16-byte MD5 digest becomes 32 characters.
     */
    private static String byte2hex(byte[] b) {
        StringBuffer sb = new StringBuffer();
        String tmp = "";
        for (int n = 0; n < b.length; n++) {
            tmp = (Integer.toHexString(b[n] & 0XFF));
            if (tmp.length() == 1) {
                sb.append("0");
            }
            sb.append(tmp);
        }
        return sb.toString();
    }

    /**
     * 获取应用版本号
     */
    private static String getVersionName() {
        String versionName = null;
        try {
            PackageInfo pInfo = FrameworkCore.appContext.getApplicationContext().getPackageManager().getPackageInfo(FrameworkCore.appContext.getPackageName(), PackageManager.GET_CONFIGURATIONS);
            versionName = pInfo.versionName;
        } catch (Exception e) {
            e.printStackTrace();
        }
        return versionName;
    }


}
