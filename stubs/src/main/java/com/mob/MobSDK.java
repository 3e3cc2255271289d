// Stand-in for MobSDK: accepts the user's privacy-policy grant; nothing is recorded or sent anywhere.
package com.mob;

public class MobSDK {

    public static void submitPolicyGrantResult(boolean granted, Object callback) {
    }
}
