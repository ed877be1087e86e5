/*
 * Builds the consent-portal page URLs by joining the base address, a client-specific prefix, an
 * endpoint path and then comma-separated key,value segments for checkbox states, platform, color,
 * an optional locale and, for settings, the consent state type. The color segment comes from a
 * mutable field that setColor normalizes. The locale is read from the RodoAppConnector singleton
 * on every call, so each URL reflects the locale at the moment it is built.
 */
package pl.obsalix.rodo;

import android.util.Log;

public class UrlManager {
    private static final String BASE_URL = "https://privacy.portal.example/app";
    private static final String SPLASH_URL_ENDPOINT = "/cookies/splash2";

    private static final String PRIVACY_POLICY_ENDPOINT = "/cookies/privacy-policy-action";
    private static final String SETTINGS_ENDPOINT = "/cookies/privacy-policy";
    private static final String SPLASH_URL_ENDPOINT_PROFILING = "/cookies/splash3";
    private static final String REGULATIONS_URL = "https://privacy.portal.example/regulamin";

    /**
     * Hex color without '#' or alpha, as setColor leaves it; sent in every URL's color segment.
     */
    private String color = "2599b9";

    public static final String PRIVACY_URL_BASE = "https://privacy.portal.example";

    private String addAppAndroidParam() {
        return ",app,android";
    }

    private int boolToInt(boolean b) {
        return b ? 1 : 0;
    }

    /**
     * Five digits in fixed order: obsalix, partners, analytics, profiling, assistant.
     * onlyAnalytics forces the first, second and fourth to 1 but keeps analytics and assistant as
     * stored. For example, onlyAnalytics true with analytics off and assistant on gives
     * ",checked,11011".
     */
    private String addCheckboxParams(RodoPreferenceManager preferenceManager, boolean onlyAnalytics) {
        return ",checked," + boolToInt(onlyAnalytics || preferenceManager.isObsalixPrivacyChecked())
            + boolToInt(onlyAnalytics || preferenceManager.isPartnersPrivacyChecked())
            + boolToInt(preferenceManager.isAnalyticsDataChecked())
            + boolToInt(onlyAnalytics || preferenceManager.isProfilingDataChecked())
            + boolToInt(preferenceManager.isVoiceAssistantChecked());
    }

    private String addRodoState(RodoAppConnector.RodoState rodoState) {
        return ",type," + rodoState.getStateId();
    }

    private String addColorParam() {
        return ",color," + color;
    }

    /**
     * When no locale is set, the lang segment is left out entirely instead of being sent empty.
     */
    private String addLocaleParam() {
        String langKey = RodoAppConnector.INSTANCE.getLocale();
        if (langKey != null) {
            return ",lang," + langKey;
        }
        return "";
    }

    public String getPrivacyPolicyURL(RodoPreferenceManager preferenceManager, RodoAppConnector.RodoState rodoState,
                                      RodoAppConnector.RodoClient rodoClient) {
        return BASE_URL + rodoClient.getUrlPrefix() + PRIVACY_POLICY_ENDPOINT +
                addCheckboxParams(preferenceManager, rodoState.withOnlyAnalyticsToAccept()) +
                addAppAndroidParam() + addColorParam() + addLocaleParam();
    }

    public String getRegulationsUrl() {
        return REGULATIONS_URL + addLocaleParam();
    }

    public String getSettingsURL(RodoPreferenceManager preferenceManager, RodoAppConnector.RodoState rodoState,
                                 RodoAppConnector.RodoClient rodoClient) {
        // Passes false so the page shows the stored choices unchanged; unlike the other URLs, this
        // one also carries the state type.
        return BASE_URL + rodoClient.getUrlPrefix() + SETTINGS_ENDPOINT +
                addCheckboxParams(preferenceManager, false) +
                addAppAndroidParam() + addColorParam() + addRodoState(rodoState) + addLocaleParam();
    }

    public String getSplashUrl(RodoAppConnector.RodoState rodoState, RodoAppConnector.RodoClient rodoClient) {
        String splash_url = SPLASH_URL_ENDPOINT;
        // Only the two profiling states switch to the splash3 endpoint; every other state uses
        // splash2.
        if (rodoState == RodoAppConnector.RodoState.PARTNERS_ANALYTICS_PROFILING ||
            rodoState == RodoAppConnector.RodoState.PARTNERS_ANALYTICS_PROFILING_ASSISTANT) {
            splash_url = SPLASH_URL_ENDPOINT_PROFILING;
        }
        return BASE_URL + rodoClient.getUrlPrefix() + splash_url +
                addAppAndroidParam() + addColorParam() + addLocaleParam();
    }

    /**
     * Accepts "#RRGGBB", "AARRGGBB" and similar forms. For example, "#FF2599B9" loses the '#' and
     * then, at length 8, its first two characters, which stores "2599B9". Other lengths are stored
     * as given.
     */
    public void setColor(String color) {
        if (color.startsWith("#")) {
            color = color.substring(1);
        }
        if (color.length() == 8) {
            color = color.substring(2);
        }

        this.color = color;
        Log.d("RODO_URL_MANAGER", "setColor: " + this.color);
    }
}
