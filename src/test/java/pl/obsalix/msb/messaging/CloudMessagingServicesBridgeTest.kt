package pl.obsalix.msb.messaging

import android.content.Context
import android.content.Intent
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertThrows
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.annotation.Config
import pl.obsalix.msb.core.MobileServicesBridge
import pl.obsalix.msb.messaging.gms.GMSMessagingService
import java.util.Collections
import pl.obsalix.msb.waitUntil

// A sandbox of its own (another instrumentation set), so that Firebase Messaging keeps its topic queue in
// this test's Application: in a shared sandbox it keeps the first one's.
@Config(instrumentedPackages = ["pl.obsalix.msb.messaging"])
@RunWith(RobolectricTestRunner::class)
class CloudMessagingServicesBridgeTest {
    @Test
    fun topicsTokensAndEventsGoThroughFirebaseMessaging() {
        val app = RuntimeEnvironment.getApplication()
        MobileServicesBridge.init(app)
        // The Firebase Messaging calls below need a default FirebaseApp.
        FirebaseApp.initializeApp(app)

        // Topic operations are queued by Firebase Messaging until Play services (missing here) take them.
        CloudMessagingServicesBridge.subscribeToTopic(app, "news")
        CloudMessagingServicesBridge.unsubscribeFromTopic(app, "offers")
        val queue = app.getSharedPreferences("com.google.android.gms.appid", Context.MODE_PRIVATE)
        // The queue is written asynchronously, so wait for the last entry before reading the whole
        // list.
        waitUntil { queue.getString("topic_operation_queue", "")!!.contains("U!offers") }
        // Entries are comma-separated, S! for subscribe and U! for unsubscribe, in call order.
        // Empty pieces are dropped.
        assertEquals(listOf("S!news", "U!offers"), queue.getString("topic_operation_queue", "")!!.split(",").filter { it.isNotEmpty() })

        val errors = Collections.synchronizedList(mutableListOf<Exception>())
        // No token can arrive here: success fails the test, and the failure must be reported to
        // the error callback.
        CloudMessagingServicesBridge.getToken(app, { throw AssertionError("token $it") }) { errors.add(it) }
        CloudMessagingServicesBridge.deleteToken(app)
        waitUntil { errors.isNotEmpty() }
        // single() requires exactly one reported error.
        assertTrue(errors.single().message, errors.single().message!!.endsWith("MISSING_INSTANCEID_SERVICE"))

        val received = Collections.synchronizedList(mutableListOf<Any>())
        val messagingService = object : MessagingService() {
            override fun onMessageReceived(rm: RemoteMessage) { received.add(rm) }
            override fun onNewToken(token: String) { received.add(token) }
            override fun onSendError(msgId: String, exception: Exception) { received.add(msgId to exception.message) }
            override fun onDeletedMessages() { received.add("deleted") }
        }
        CloudMessagingServicesBridge.init(messagingService)
        // A second init is rejected.
        assertThrows(UnsupportedOperationException::class.java) { CloudMessagingServicesBridge.init(messagingService) }

        // Intents as Play services deliver them to the app's Firebase messaging service.
        val service = Robolectric.buildService(GMSMessagingService::class.java).create().get()
        // A plain RECEIVE becomes a RemoteMessage: "from" is the sender, and the other extras
        // become its data.
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("from", "sender-1").putExtra("folder", "docs"))
        service.handleIntent(Intent("com.google.firebase.messaging.NEW_TOKEN").putExtra("token", "token-1"))
        service.handleIntent(
            Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message_type", "send_error")
                .putExtra("google.message_id", "m-1").putExtra("error", "SERVICE_NOT_AVAILABLE")
        )
        service.handleIntent(Intent("com.google.android.c2dm.intent.RECEIVE").putExtra("message_type", "deleted_messages"))

        // No waiting is needed: each intent has reached the listener before handleIntent returns,
        // in delivery order.
        assertEquals(
            listOf(RemoteMessage("sender-1", mapOf("folder" to "docs"), null), "token-1", "m-1" to "SERVICE_NOT_AVAILABLE", "deleted"),
            received
        )
    }
}
