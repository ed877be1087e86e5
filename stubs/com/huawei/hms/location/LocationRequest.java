// Stand-in for the Huawei Location Kit class of the same name (the SDK is not served here):
// the request fields this project sets.
package com.huawei.hms.location;

public class LocationRequest {
    private int priority = 102;
    private int numUpdates = Integer.MAX_VALUE;
    private long expirationDuration = Long.MAX_VALUE;
    private long expirationTime = Long.MAX_VALUE;
    private long fastestInterval;
    private long interval = 3600000L;
    private long maxWaitTime;
    private float smallestDisplacement;

    public LocationRequest setPriority(int priority) { this.priority = priority; return this; }
    public LocationRequest setNumUpdates(int numUpdates) { this.numUpdates = numUpdates; return this; }
    public LocationRequest setExpirationDuration(long ms) { this.expirationDuration = ms; return this; }
    public LocationRequest setExpirationTime(long ms) { this.expirationTime = ms; return this; }
    public LocationRequest setFastestInterval(long ms) { this.fastestInterval = ms; return this; }
    public LocationRequest setInterval(long ms) { this.interval = ms; return this; }
    public LocationRequest setMaxWaitTime(long ms) { this.maxWaitTime = ms; return this; }
    public LocationRequest setSmallestDisplacement(float meters) { this.smallestDisplacement = meters; return this; }
}
