// Stand-in for the Gemius SDK's AudienceEvent (the SDK is not served here): only the members this
// project calls. Nothing goes on the network: sendEvent records what the SDK would send (event type,
// script identifier, hit collector host, app info) in SENT, so that a run can read it.
package com.gemius.sdk.audience;

import android.content.Context;

import com.gemius.sdk.Config;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class AudienceEvent extends BaseEvent {
    /** One line per sent event, oldest first. */
    public static final List<String> SENT = new CopyOnWriteArrayList<>();

    public AudienceEvent(Context context) {
    }

    public void sendEvent() {
        AudienceConfig config = AudienceConfig.getSingleton();
        SENT.add(getEventType() + " script=" + config.getScriptIdentifier() + " host=" + config.getHitCollectorHost()
                + " app=" + Config.getAppName() + " " + Config.getAppVersion());
    }
}
