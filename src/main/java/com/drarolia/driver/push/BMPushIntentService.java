package com.drarolia.driver.push;

import android.content.Context;
import android.os.Message;

import com.drarolia.driver.BMApplication;
import com.drarolia.driver.base.bean.push.PushTransResult;
import com.drarolia.driver.base.common.UniqueValue;
import com.drarolia.driver.base.utils.ObjectConvertUtil;
import com.drarolia.driver.base.utils.SpGrabOrderCache;
import com.igexin.sdk.GTIntentService;
import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.Charset;

/**
 * 个推消息接收：记录 clientId，透传消息交给 BMApplication 的 handler 路由
 */
public class BMPushIntentService extends GTIntentService {

    @Override
    public void onReceiveClientId(Context context, String clientid) {
        // LoginActivity submits this id to the server after a login.
        UniqueValue.geTuiClientId = clientid;
    }

    @Override
    public void onReceiveMessageData(Context context, GTTransmitMessage msg) {
        byte[] payload = msg.getPayload();
        if (payload == null) return;
        String json = new String(payload, Charset.forName("UTF-8"));
        PushTransResult result = ObjectConvertUtil.json2Object(json, PushTransResult.class);
        // Grab and merge orders are kept until GlobalSnatchOrderDialog clears them, so
        // BaseRxActivity.onRestart can show the dialog again on return to the app.
        if (result != null && (result.businessType == 1 || result.businessType == 2)) {
            SpGrabOrderCache.putString(UniqueValue.SP_GRAB_TAG, json);
        }
        Message m = new Message();
        m.what = BMApplication.BMHandler.RECEIVE_MESSAGE_DATA;
        m.obj = json;
        BMApplication.sendMessage(m);
    }
}
