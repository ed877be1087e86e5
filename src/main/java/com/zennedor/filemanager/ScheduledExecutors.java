/*
 * Exposes four scheduling calls of a Guava executor as static methods, each passing its arguments
 * through unchanged and returning the resulting future as a raw ScheduledFuture.
 */
package com.zennedor.filemanager;

import com.google.common.util.concurrent.ListeningScheduledExecutorService;

import java.util.concurrent.Callable;
import java.util.concurrent.ScheduledFuture;
import java.util.concurrent.TimeUnit;

/**
 * Static helpers that forward to the scheduling methods of a
 * {@link ListeningScheduledExecutorService}.
 */
public final class ScheduledExecutors {
    /**
     * Runs command once after delay units; get on the returned future yields null when it
     * completes normally.
     */
    public static ScheduledFuture scheduleRunnable(ListeningScheduledExecutorService executor,
                                                   Runnable command, long delay, TimeUnit unit) {
        return executor.schedule(command, delay, unit);

    }
    /**
     * Runs callable once after delay; the future carries its return value or thrown exception.
     */
    public static ScheduledFuture scheduleCallable(ListeningScheduledExecutorService executor,
                                                   Callable callable, long delay, TimeUnit unit) {
        return executor.schedule(callable, delay, unit);

    }
    /**
     * Starts runs at initialDelay, then every period after that start; for example, initialDelay 1
     * and period 5 give runs at 1, 6, 11.
     */
    public static ScheduledFuture scheduleAtFixedRate(ListeningScheduledExecutorService executor,
                                                      Runnable command, long initialDelay, long period, TimeUnit unit) {
        return executor.scheduleAtFixedRate(
                command, initialDelay, period, unit);
    }


    /**
     * Measures delay from the end of each run, so a run taking 3 with delay 5 puts starts 8 apart.
     */
    public static ScheduledFuture scheduleWithFixedDelay(ListeningScheduledExecutorService executor,
                                                         Runnable command, long initialDelay, long delay, TimeUnit unit) {
        return executor.scheduleWithFixedDelay(
                command, initialDelay, delay, unit);
    }

}
