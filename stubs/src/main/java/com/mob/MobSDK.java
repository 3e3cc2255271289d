// Stand-in for MobSDK: records the user's privacy-policy grant; nothing is sent anywhere.
package com.mob;

public class MobSDK {

    private static boolean policyGranted;

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
        policyGranted = granted;
    }
}
