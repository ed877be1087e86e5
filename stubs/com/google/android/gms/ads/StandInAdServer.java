// Stand-in for Google's ad serving (play-services-ads cannot load here): it serves no ads. It
// records what the ad stand-ins were asked, and answers a load with "no fill" unless a test sets
// fill; the answer comes on the main looper, as the SDK's callbacks do.
package com.google.android.gms.ads;

import android.os.Handler;
import android.os.Looper;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public final class StandInAdServer {
    public static final int ERROR_CODE_NO_FILL = 3;

    /** One thing an ad stand-in was asked: kind is "init", "banner", "interstitial" or "show". */
    public record Request(String kind, String adUnitId, Object request) {}

    public static volatile boolean fill = false;
    public static final List<Request> requests = Collections.synchronizedList(new ArrayList<>());

    private StandInAdServer() {}

    public static void record(String kind, String adUnitId, Object request) {
        requests.add(new Request(kind, adUnitId, request));
    }

    /** Records a load and answers it: onFill when a test set a fill, else onNoFill with the no-fill error. */
    public static void load(String kind, String adUnitId, Object request, Runnable onFill,
                            java.util.function.Consumer<LoadAdError> onNoFill) {
        record(kind, adUnitId, request);
        boolean filled = fill;
        new Handler(Looper.getMainLooper()).post(() -> {
            if (filled) {
                onFill.run();
            } else {
                onNoFill.accept(new LoadAdError(ERROR_CODE_NO_FILL, "No fill.", "com.google.android.gms.ads"));
            }
        });
    }
}
