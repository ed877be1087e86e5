// Stand-in for the Gemius SDK's BaseEvent (the SDK is not served here): only the members this
// project calls, the event type.
package com.gemius.sdk.audience;

public class BaseEvent {
    public enum EventType { FULL_PAGEVIEW, PARTIAL_PAGEVIEW }

    private EventType eventType = EventType.FULL_PAGEVIEW;

    public EventType getEventType() {
        return eventType;
    }

    public void setEventType(EventType eventType) {
        this.eventType = eventType;
    }
}
