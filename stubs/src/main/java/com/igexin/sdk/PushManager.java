// Stand-in for the Getui push SDK's PushManager: gives the app a client id and hands pushed payloads to its intent service.
package com.igexin.sdk;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.os.Process;

import com.igexin.sdk.message.GTTransmitMessage;

import java.nio.charset.StandardCharsets;
import java.util.UUID;

public class PushManager {

    private static final PushManager INSTANCE = new PushManager();

    private Context context;
    private String clientId;
    private GTIntentService service;

    public static PushManager getInstance() {
        return INSTANCE;
    }

    public synchronized void initialize(Context context) {
        Context app = context.getApplicationContext();
        if (app == this.context) return;
        this.context = app;
        // The client id is issued once per installation and kept, as the push server would.
        clientId = app.getSharedPreferences("getui_client", Context.MODE_PRIVATE).getString("cid", null);
        if (clientId == null) {
            clientId = UUID.randomUUID().toString().replace("-", "");
            app.getSharedPreferences("getui_client", Context.MODE_PRIVATE).edit().putString("cid", clientId).apply();
        }
        connect();
    }

    public synchronized void registerPushIntentService(Context context, Class<? extends GTIntentService> cls) {
        try {
            service = cls.newInstance();
        } catch (Exception e) {
            throw new IllegalArgumentException(e);
        }
        connect();
    }

    public synchronized String getClientid(Context context) {
        return clientId;
    }

    /** What the push server does for a transmission message: the payload reaches the registered service. */
    public synchronized void sendPayload(Context context, String payload) {
        final GTIntentService s = service;
        final Context c = this.context;
        if (s == null || c == null) return;
        final GTTransmitMessage message = new GTTransmitMessage(payload.getBytes(StandardCharsets.UTF_8));
        onMain(() -> s.onReceiveMessageData(c, message));
    }

    private void connect() {
        final GTIntentService s = service;
        final Context c = context;
        final String cid = clientId;
        if (s == null || c == null) return;
        onMain(() -> {
            s.onReceiveServicePid(c, Process.myPid());
            s.onReceiveClientId(c, cid);
            s.onReceiveOnlineState(c, true);
        });
    }

    private static void onMain(Runnable r) {
        if (Looper.myLooper() == Looper.getMainLooper()) r.run();
        else new Handler(Looper.getMainLooper()).post(r);
    }
}
