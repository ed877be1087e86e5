// Stand-in for the Huawei Ads SDK class of the same name (the SDK is not served here):
// this machine has no HMS core, so asking for the id fails as the SDK does then.
package com.huawei.hms.ads.identifier;

import android.content.Context;

import java.io.IOException;

public class AdvertisingIdClient {
    public static Info getAdvertisingIdInfo(Context context) throws IOException {
        throw new IOException("HMS core is not installed");
    }

    public static class Info {
        private final String id;

        public Info(String id) {
            this.id = id;
        }

        public String getId() {
            return id;
        }
    }
}
