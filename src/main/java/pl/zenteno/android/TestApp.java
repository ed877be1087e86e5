/*
 * Sets up the application: it plants a Timber debug tree, then initializes MobileServicesBridge
 * with this application and false.
 */
package pl.zenteno.android;

import android.app.Application;

import org.jetbrains.annotations.NotNull;

import pl.obsalix.msb.core.MobileServicesBridge;

import timber.log.Timber;

public class TestApp extends Application {

    @Override
    public void onCreate() {
        super.onCreate();

        Timber.plant(new TestApp.DebugTreeWithThreadName());

        MobileServicesBridge.INSTANCE.init(this, false);
    }

    /**
     * Prefixes each message with the calling thread's name, so "start" logged on thread main
     * becomes "[main]>> start"; tag and throwable pass through unchanged.
     */
    public static class DebugTreeWithThreadName extends Timber.DebugTree {

        @Override
        public void log(int priority, String tag, @NotNull String message, Throwable t) {
            String threadName = "[" + Thread.currentThread().getName() + "]";
            super.log(priority, tag, threadName + ">> " + message, t);
        }
    }

}
