/*
 * Receives a single no-argument signal when the temporary access token request reports back.
 */
package com.drarolia.driver.base.net.callback;

public interface RequestTempAccessTokenCallBack {
    void requestTempAccessTokenResult();
}
