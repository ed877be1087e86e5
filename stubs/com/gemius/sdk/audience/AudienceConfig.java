// Stand-in for the Gemius SDK's AudienceConfig (the SDK is not served here): only the members this
// project calls. It holds the hit collector host and script identifier the stand-in events report.
package com.gemius.sdk.audience;

public class AudienceConfig {
    private static final AudienceConfig SINGLETON = new AudienceConfig();

    private String hitCollectorHost;
    private String scriptIdentifier;

    public static AudienceConfig getSingleton() {
        return SINGLETON;
    }

    public void setHitCollectorHost(String host) {
        hitCollectorHost = host;
    }

    public String getHitCollectorHost() {
        return hitCollectorHost;
    }

    public void setScriptIdentifier(String identifier) {
        scriptIdentifier = identifier;
    }

    public String getScriptIdentifier() {
        return scriptIdentifier;
    }
}
