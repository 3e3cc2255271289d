// Stand-in for ShareSDK: hands out the share platform named by the caller.
package cn.sharesdk.framework;

public class ShareSDK {

    public static Platform getPlatform(String name) {
        return new Platform(name);
    }
}
