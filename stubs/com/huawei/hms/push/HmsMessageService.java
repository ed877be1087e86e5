// Stand-in for the Huawei Mobile Services SDK class of the same name (the SDK is not served here):
// the service that push events reach, each callback doing nothing by default.
package com.huawei.hms.push;

import android.app.Service;
import android.content.Intent;
import android.os.IBinder;

public class HmsMessageService extends Service {
    @Override
    public IBinder onBind(Intent intent) {
        return null;
    }

    public void onNewToken(String token) {}

    public void onMessageReceived(RemoteMessage message) {}

    public void onMessageSent(String msgId) {}

    public void onDeletedMessages() {}

    public void onSendError(String msgId, Exception exception) {}
}
