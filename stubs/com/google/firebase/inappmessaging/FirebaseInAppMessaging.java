// Stand-in for Firebase In-App Messaging (firebase-inappmessaging is not served here): it shows
// no campaigns; it keeps the events it was triggered with, in order.
package com.google.firebase.inappmessaging;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

public class FirebaseInAppMessaging {
    private static final FirebaseInAppMessaging INSTANCE = new FirebaseInAppMessaging();

    private final List<String> triggeredEvents = Collections.synchronizedList(new ArrayList<>());

    public static FirebaseInAppMessaging getInstance() {
        return INSTANCE;
    }

    public void triggerEvent(String eventName) {
        triggeredEvents.add(eventName);
    }

    /**
     * Firebase In-App Messaging has no such method.
     */
    public List<String> getTriggeredEvents() {
        return new ArrayList<>(triggeredEvents);
    }
}
