/*
 * Keeps the user's consent choices and consent-screen flags in a private SharedPreferences file,
 * and derives from them the values other code sends out: ad keywords, an agreement query string,
 * and key-value pairs for traffic events. Callers get the one shared instance through getInstance.
 * Every getter reads preferences directly, so a value written by a setter is seen by the next
 * read. Setters commit with apply(), which updates memory at once and writes to disk in the
 * background. When a key is unset, the first and third checkboxes read as true and every other
 * flag reads as false.
 */
package pl.obsalix.rodo;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.SharedPreferences;
import android.util.Pair;

import androidx.annotation.Nullable;

import java.util.ArrayList;
import java.util.List;

class RodoPreferenceManager {
    private static final String PREF_NAME = "rodo_preferences";
    private static final String FIRST_CHECKBOX_KEY = "first_checked";
    private static final String SECOND_CHECKBOX_KEY = "second_checked";
    private static final String THIRD_CHECKBOX_KEY = "third_checked";
    private static final String REMIND_LATER_CLICKED_KEY = "remind_later_clicked";
    private static final String ENABLE_ALL_CLICKED_KEY = "remind_later_clicked";
    private static final String FIRST_TIME_DISPLAY_KEY = "first_time_display";
    private static final String ACCEPT_CLICKED_KEY = "accept_clicked";
    private static final String IS_CHECKBOX_CHANGED_SEEN_KEY = "is_checkbox_changed";
    /**
     * The value is stored in whole seconds, not the milliseconds passed to setAcceptClicked.
     */
    private static final String ACCEPT_CLICKED_TIMESTAMP_IN_SECS_KEY = "accept_timestamp_clicked";
    private static final String VOICE_ASSISTANT_CHECKBOX_KEY = "voice_assistant_checked";
    private static final String PROFILING_CHECKBOX_KEY = "profiling_checked";
    private static final String SHOULD_ADJUST_LANG_KEY = "should_adjust_lang";

    /**
     * The field is volatile so that, in the double-checked lock in getInstance, another thread
     * cannot see a partly built instance.
     */
    private static volatile RodoPreferenceManager instance;

    private SharedPreferences preferences;

    private RodoPreferenceManager(Context context) {
        preferences = context.getSharedPreferences(PREF_NAME, Context.MODE_PRIVATE);
    }

    /**
     * Only the first call uses the context, to open the preferences file; later calls return the
     * existing instance and ignore their argument.
     */
    public static RodoPreferenceManager getInstance(Context context) {
        if (instance == null) {
            synchronized (RodoPreferenceManager.class) {
                if (instance == null) {
                    instance = new RodoPreferenceManager(context);
                }
            }
        }

        return instance;
    }

    /**
     * Turns a flag into 1 or 0 for the agreement query string built by getAgree.
     */
    private int getInt(boolean bool) {
        return bool ? 1 : 0;
    }

    /**
     * Checks only the consents the given state shows; the voice assistant flag is never required,
     * so each assistant state gives the same answer as its plain counterpart. Any state not listed
     * counts as fully agreed.
     */
    public boolean areAllAgreementsEnabled(RodoAppConnector.RodoState rodoState) {
        switch (rodoState) {
            case POCZTA_INT_ASSISTANT:
            case POCZTA_INT:
            case ANALYTICS_ASSISTANT:
            case ANALYTICS:
                return isAnalyticsDataChecked();
            case PARTNERS_ANALYTICS_PROFILING_ASSISTANT:
            case PARTNERS_ANALYTICS_PROFILING:
                return isAnalyticsDataChecked() && isObsalixPrivacyChecked() && isPartnersPrivacyChecked() && isProfilingDataChecked();
            case PARTNERS_ANALYTICS_ASSISTANT:
            case PARTNERS_ANALYTICS:
                return isAnalyticsDataChecked() && isObsalixPrivacyChecked() && isPartnersPrivacyChecked();
            default:
                return true;
        }
    }


    /**
     * After clearing, every getter falls back to its default, so the first and analytics
     * checkboxes read as true again and the accept timestamp reads as null.
     */
    public void clearData() {
        preferences.edit().clear().apply();
    }

    @Nullable
    public Long getAcceptClickedTimestampInSecs() {
        // -1 means no accept was ever stored, which the method reports as null.
        long timestamp = preferences.getLong(ACCEPT_CLICKED_TIMESTAMP_IN_SECS_KEY, -1);
        return timestamp == -1 ? null : timestamp;
    }

    /**
     * Once the checkboxes have been changed, the result depends only on the two privacy boxes:
     * both on gives rodo_1, only the first gives rodo_2, only the second gives rodo_3, neither
     * gives rodo_4. Otherwise an accept gives rodo_1, and any other case gives rodo_5.
     */
    public String getAdoceanKeyword() {
        if (isCheckboxChanged()) {
            if (isObsalixPrivacyChecked() && isPartnersPrivacyChecked()) {
                return "rodo_1";
            }

            if (isObsalixPrivacyChecked()) {
                return "rodo_2";
            }

            if (isPartnersPrivacyChecked()) {
                return "rodo_3";
            }

            return "rodo_4";
        }

        if (isAcceptClicked()) {
            return "rodo_1";
        }

        if (isRemindLaterClicked()) {
            return "rodo_5";
        }

        if (!isAcceptClicked() && !isRemindLaterClicked()) {
            return "rodo_5";
        }

        return "";
    }

    /**
     * Builds an ampersand-separated query of 1/0 flags for the consents the state shows. For
     * example, PARTNERS_ANALYTICS with the first box on, the second off and analytics on yields
     * "mi=1&mp=0&an=1". A state with no case yields an empty string.
     */
    @SuppressLint("DefaultLocale")
    public String getAgree(RodoAppConnector.RodoState rodoState) {
        StringBuffer sb = new StringBuffer();

        switch (rodoState) {
            case POCZTA_INT:
            case ANALYTICS:
                sb.append("an=").append(getInt(isAnalyticsDataChecked()));
                break;
            case POCZTA_INT_ASSISTANT:
            case ANALYTICS_ASSISTANT:
                sb.append("an=").append(getInt(isAnalyticsDataChecked()))
                        .append("&va=").append(getInt(isVoiceAssistantChecked()));
                break;
            case PARTNERS_ANALYTICS_PROFILING:
                sb.append("mi=").append(getInt(isObsalixPrivacyChecked()))
                        .append("&mp=").append(getInt(isPartnersPrivacyChecked()))
                        .append("&an=").append(getInt(isAnalyticsDataChecked()))
                        .append("&pf=").append(getInt(isProfilingDataChecked()));
                break;
            case PARTNERS_ANALYTICS_PROFILING_ASSISTANT:
                sb.append("mi=").append(getInt(isObsalixPrivacyChecked()))
                        .append("&mp=").append(getInt(isPartnersPrivacyChecked()))
                        .append("&an=").append(getInt(isAnalyticsDataChecked()))
                        .append("&pf=").append(getInt(isProfilingDataChecked()))
                        .append("&va=").append(getInt(isVoiceAssistantChecked()));
                break;
            case PARTNERS_ANALYTICS:
                sb.append("mi=").append(getInt(isObsalixPrivacyChecked()))
                        .append("&mp=").append(getInt(isPartnersPrivacyChecked()))
                        .append("&an=").append(getInt(isAnalyticsDataChecked()));
                break;
            case PARTNERS_ANALYTICS_ASSISTANT:
                sb.append("mi=").append(getInt(isObsalixPrivacyChecked()))
                        .append("&mp=").append(getInt(isPartnersPrivacyChecked()))
                        .append("&an=").append(getInt(isAnalyticsDataChecked()))
                        .append("&va=").append(getInt(isVoiceAssistantChecked()));
                break;
        }

        return sb.toString();
    }

    /**
     * Uses the same decision order as getAdoceanKeyword but returns only the digit: 1 to 4 from
     * the two privacy boxes after a checkbox change, then 1 after accept, otherwise 5.
     */
    public String getDFPKeyword() {
        if (isCheckboxChanged()) {
            if (isObsalixPrivacyChecked() && isPartnersPrivacyChecked()) {
                return "1";
            }

            if (isObsalixPrivacyChecked()) {
                return "2";
            }

            if (isPartnersPrivacyChecked()) {
                return "3";
            }

            return "4";
        }

        if (isAcceptClicked()) {
            return "1";
        }

        if (isRemindLaterClicked()) {
            return "5";
        }

        if (!isAcceptClicked() && !isRemindLaterClicked()) {
            return "5";
        }

        return "";
    }

    /**
     * Each value is the text "true" or "false". The list always has these five entries in this
     * order, whatever the state, and a new list is built on each call.
     */
    public List<Pair<String, String>> getTermsKeyValueList() {
        List<Pair<String, String>> options = new ArrayList<>();
        options.add(new Pair<>("adOwn", String.valueOf(isObsalixPrivacyChecked())));
        options.add(new Pair<>("adPartners", String.valueOf(isPartnersPrivacyChecked())));
        options.add(new Pair<>("analytics", String.valueOf(isAnalyticsDataChecked())));
        options.add(new Pair<>("profiling", String.valueOf(isProfilingDataChecked())));
        options.add(new Pair<>("voiceAssistant", String.valueOf(isVoiceAssistantChecked())));

        return options;
    }

    public boolean isAcceptClicked() {
        return preferences.getBoolean(ACCEPT_CLICKED_KEY, false);
    }

    public boolean isAnalyticsDataChecked() {
        // Analytics counts as agreed until the user turns it off.
        return preferences.getBoolean(THIRD_CHECKBOX_KEY, true);
    }

    public boolean isCheckboxChanged() {
        return preferences.getBoolean(IS_CHECKBOX_CHANGED_SEEN_KEY, false);
    }

    public boolean isEnableAllClicked() {
        return preferences.getBoolean(REMIND_LATER_CLICKED_KEY, false);
    }

    public boolean isFirstTimeDisplayed() {
        return preferences.getBoolean(FIRST_TIME_DISPLAY_KEY, false);
    }

    public boolean isObsalixPrivacyChecked() {
        // This is on by default, while the partners box is off by default.
        return preferences.getBoolean(FIRST_CHECKBOX_KEY, true);
    }

    public boolean isPartnersPrivacyChecked() {
        return preferences.getBoolean(SECOND_CHECKBOX_KEY, false);
    }

    public boolean isProfilingDataChecked() {
        return preferences.getBoolean(PROFILING_CHECKBOX_KEY, false);
    }

    public boolean isRemindLaterClicked() {
        return preferences.getBoolean(REMIND_LATER_CLICKED_KEY, false);
    }

    public boolean isVoiceAssistantChecked() {
        return preferences.getBoolean(VOICE_ASSISTANT_CHECKBOX_KEY, false);
    }

    /**
     * Sets the accepted flag and stores the time in one edit. The milliseconds are truncated to
     * seconds, so 12345 becomes 12.
     */
    public void setAcceptClicked(long acceptTimestampInMillis) {
        preferences.edit()
                .putBoolean(ACCEPT_CLICKED_KEY, true)
                .putLong(ACCEPT_CLICKED_TIMESTAMP_IN_SECS_KEY, acceptTimestampInMillis / 1000)
                .apply();
    }

    public void setAnalyticsDataChecked(boolean isChecked) {
        preferences.edit().putBoolean(THIRD_CHECKBOX_KEY, isChecked).apply();
    }

    public void setCheckboxChanged() {
        preferences.edit().putBoolean(IS_CHECKBOX_CHANGED_SEEN_KEY, true).apply();
    }

    public void setEnableAllClicked() {
        preferences.edit().putBoolean(ENABLE_ALL_CLICKED_KEY, true).apply();
    }

    public void setFirstTimeDisplay() {
        preferences.edit().putBoolean(FIRST_TIME_DISPLAY_KEY, true).apply();
    }

    public void setObsalixPrivacyChecked(boolean isChecked) {
        preferences.edit().putBoolean(FIRST_CHECKBOX_KEY, isChecked).apply();
    }

    public void setPartnersPrivacyChecked(boolean isChecked) {
        preferences.edit().putBoolean(SECOND_CHECKBOX_KEY, isChecked).apply();
    }

    public void setProfilingDataChecked(boolean isChecked) {
        preferences.edit().putBoolean(PROFILING_CHECKBOX_KEY, isChecked).apply();
    }

    public void setRemindLaterClicked(boolean isClicked) {
        preferences.edit().putBoolean(REMIND_LATER_CLICKED_KEY, isClicked).apply();
    }

    public void setShouldAdjustLanguage(boolean shouldAdjust) {
        preferences.edit().putBoolean(SHOULD_ADJUST_LANG_KEY, shouldAdjust).apply();
    }

    public void setVoiceAssistantChecked(boolean isChecked) {
        preferences.edit().putBoolean(VOICE_ASSISTANT_CHECKBOX_KEY, isChecked).apply();
    }

    public boolean shouldAdjustLanguage() {
        return preferences.getBoolean(SHOULD_ADJUST_LANG_KEY, false);
    }

    /**
     * True when the user deferred without accepting or changing any checkbox, when analytics is
     * off, or when the first display has not yet been recorded. On a fresh install the
     * first-display flag is false, so the result is true until setFirstTimeDisplay is called.
     */
    public boolean shouldShowScreenForAnalytics() {
        return (!isAcceptClicked() && isRemindLaterClicked() && !isCheckboxChanged())
                || !isAnalyticsDataChecked() || !isFirstTimeDisplayed();
    }
}
