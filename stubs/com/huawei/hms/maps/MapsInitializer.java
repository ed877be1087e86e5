// Stand-in for the Huawei Map Kit (HMS maps SDK) class of the same name (the SDK is not served here):
// only the members this project calls. Keeps the application context it was initialized with.
package com.huawei.hms.maps;

import android.content.Context;

public final class MapsInitializer {
    private static Context context;

    public static synchronized void initialize(Context ctx) {
        context = ctx.getApplicationContext();
    }
}
