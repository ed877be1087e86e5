// Stand-in for the Google Mobile Ads SDK class of the same name (play-services-ads cannot load
// here): the request fields this project sets, kept for what the stand-in server records.
package com.google.android.gms.ads.admanager;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;

public final class AdManagerAdRequest {
    private final Set<String> keywords;
    private final Set<String> categoryExclusions;
    private final Map<String, String> customTargeting;
    private final String contentUrl;
    private final String publisherProvidedId;
    private final String requestAgent;

    private AdManagerAdRequest(Builder b) {
        keywords = Collections.unmodifiableSet(new LinkedHashSet<>(b.keywords));
        categoryExclusions = Collections.unmodifiableSet(new LinkedHashSet<>(b.categoryExclusions));
        customTargeting = Collections.unmodifiableMap(new LinkedHashMap<>(b.customTargeting));
        contentUrl = b.contentUrl;
        publisherProvidedId = b.publisherProvidedId;
        requestAgent = b.requestAgent;
    }

    public Set<String> getKeywords() {
        return keywords;
    }

    public Set<String> getCategoryExclusions() {
        return categoryExclusions;
    }

    /**
     * Google's AdManagerAdRequest gives custom targeting as a Bundle; this stub gives an
     * unmodifiable map in insertion order.
     */
    public Map<String, String> getCustomTargeting() {
        return customTargeting;
    }

    public String getContentUrl() {
        return contentUrl;
    }

    public String getPublisherProvidedId() {
        return publisherProvidedId;
    }

    public String getRequestAgent() {
        return requestAgent;
    }

    public static final class Builder {
        private final Set<String> keywords = new LinkedHashSet<>();
        private final Set<String> categoryExclusions = new LinkedHashSet<>();
        private final Map<String, String> customTargeting = new LinkedHashMap<>();
        private String contentUrl;
        private String publisherProvidedId;
        private String requestAgent;

        public Builder addCategoryExclusion(String value) {
            categoryExclusions.add(value);
            return this;
        }

        public Builder addCustomTargeting(String key, String value) {
            customTargeting.put(key, value);
            return this;
        }

        public Builder addKeyword(String keyword) {
            keywords.add(keyword);
            return this;
        }

        public Builder setContentUrl(String value) {
            contentUrl = value;
            return this;
        }

        public Builder setPublisherProvidedId(String value) {
            publisherProvidedId = value;
            return this;
        }

        public Builder setRequestAgent(String value) {
            requestAgent = value;
            return this;
        }

        public AdManagerAdRequest build() {
            return new AdManagerAdRequest(this);
        }
    }
}
