/*
 * A Timber debug tree that puts the name of the logging thread before each message, for example
 * "[main] send: {...}", then hands it to Timber's usual debug output.
 */
package pl.obsalix.iwamobilesdk.timber;

import androidx.annotation.NonNull;

import timber.log.Timber;

public class DebugTree extends Timber.DebugTree {

    @Override
    public void log(int priority, String tag, @NonNull String message, Throwable t) {
        Thread thread = Thread.currentThread();
        message = "[" + thread.getName() + "] " + message;

        super.log(priority, tag, message, t);
    }
}
