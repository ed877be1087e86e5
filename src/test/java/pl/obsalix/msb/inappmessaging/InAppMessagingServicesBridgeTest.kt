package pl.obsalix.msb.inappmessaging

import com.google.firebase.inappmessaging.FirebaseInAppMessaging
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.obsalix.msb.core.MobileServicesBridge

@RunWith(RobolectricTestRunner::class)
class InAppMessagingServicesBridgeTest {
    @Test
    fun triggerEventReachesFirebaseInAppMessaging() {
        val app = RuntimeEnvironment.getApplication()
        MobileServicesBridge.init(app)
        InAppMessagingServicesBridge.triggerEvent(app, "file_opened")
        // No FirebaseApp is initialized first; the bridge call alone must trigger the event.
        assertEquals("file_opened", FirebaseInAppMessaging.getInstance().triggeredEvents.last())
    }
}
