/*
 * Immutable settings passed to SmartPushWorker.schedulePeriodicUpdate, with times in milliseconds.
 * configure passes a 48-hour initial delay (172,800,000) and force false; configureTest passes 3
 * minutes, 0 and true.
 */
package pl.zenteno.android.smartpush;

public class SmartPushParams {

    private final long timeBetweenNotification;
    private final Boolean force;
    private final String developerId;
    private final long initialDelay;

    public SmartPushParams(String id, long time, long initialDelay, Boolean force) {
        this.developerId = id;
        this.timeBetweenNotification = time;
        this.initialDelay = initialDelay;
        this.force = force;
    }

    public String getDeveloperId() {
        return developerId;
    }

    public long getInitialDelay() {
        return initialDelay;
    }

    public long getTimeBetweenNotification() {
        return timeBetweenNotification;
    }

    public Boolean isForce() {
        return force;
    }
}
