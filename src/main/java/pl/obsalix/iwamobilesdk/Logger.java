package pl.obsalix.iwamobilesdk;

import timber.log.Timber;

/**
 * The SDK's log lines, through Timber under one tag; arguments are formatted as String.format does.
 */
public class Logger {

    private static final String TAG = "IWA";

    public static void i(String message, Object... args) {
        Timber.tag(TAG).i(message, args);
    }
}
