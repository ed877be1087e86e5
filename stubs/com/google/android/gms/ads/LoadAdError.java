// Stand-in for the Google Mobile Ads SDK class of the same name (play-services-ads cannot load
// here): only the members this project calls.
package com.google.android.gms.ads;

public class LoadAdError extends AdError {
    public LoadAdError(int code, String message, String domain) {
        super(code, message, domain);
    }
}
