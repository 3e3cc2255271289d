package com.drarolia.driver.push;

import android.content.Context;
import android.content.Intent;
import android.text.TextUtils;

import com.drarolia.driver.base.bean.push.PushTransBusinessParams;
import com.drarolia.driver.base.bean.push.PushTransResult;
import com.drarolia.driver.base.utils.eventbus.EventBusUtils;
import com.drarolia.driver.base.utils.eventbus.EventMessage;
import com.drarolia.driver.webview.WebViewActivity;

/**
 * 推送消息路由：抢单、合并顺路单交给 BaseRxActivity 的粘性事件弹窗，其他带 h5Url 的消息打开网页
 */
public class PushTransHelper {

    public static void route(Context context, PushTransResult result) {
        // A payload that is not valid JSON parses to null and has nothing to route.
        if (result == null) return;
        PushTransBusinessParams params = result.businessParams;
        if (result.businessType == 1) {//抢单
            EventBusUtils.postSticky(new EventMessage<>("global_snatch_order_dialog_by_order_id",
                    new String[]{params.orderId, params.tripId, params.inviteTripId}));
        } else if (result.businessType == 2) {//合并顺路单
            EventBusUtils.postSticky(new EventMessage<>("receiving_order_dialog",
                    new String[]{params.orderId, params.tripId}));
        } else if (!TextUtils.isEmpty(result.h5Url)) {
            // The application context has no task of its own, so the page needs a new one.
            Intent intent = WebViewActivity.newIntent(context, "", result.h5Url, "");
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
            context.startActivity(intent);
        }
    }
}
