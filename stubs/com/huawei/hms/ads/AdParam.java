// Stand-in for the Huawei Ads SDK class of the same name (the SDK is not served here):
// the request fields this project sets.
package com.huawei.hms.ads;

public class AdParam {
    /** The SDK's "no ad" load error. */
    public static final int NO_AD = 3;

    private final String targetingContentUrl;
    private final String requestOrigin;

    private AdParam(Builder b) {
        targetingContentUrl = b.targetingContentUrl;
        requestOrigin = b.requestOrigin;
    }

    public static class Builder {
        private String targetingContentUrl;
        private String requestOrigin;

        public Builder setTargetingContentUrl(String url) {
            targetingContentUrl = url;
            return this;
        }

        public Builder setRequestOrigin(String origin) {
            requestOrigin = origin;
            return this;
        }

        public AdParam build() {
            return new AdParam(this);
        }
    }
}
