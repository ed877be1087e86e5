package pl.obsalix.msb.messaging.gms

import com.google.firebase.messaging.FirebaseMessagingService
import com.google.firebase.messaging.RemoteMessage
import pl.obsalix.msb.messaging.CloudMessagingServicesBridge
import pl.obsalix.msb.messaging.RemoteMessage as MsbRemoteMessage

/**
 * Receives Firebase messaging events (on Firebase's own background thread) and hands them to the
 * app's MessagingService set on the bridge; dropped when none is set.
 */
class GMSMessagingService : FirebaseMessagingService() {

    /**
     * Each override calls super first and then forwards. messagingService is read on each event,
     * so a service set later still gets the events that follow.
     */
    override fun onNewToken(token: String) {
        super.onNewToken(token)
        CloudMessagingServicesBridge.messagingService?.onNewToken(token)
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        // The app's service receives the library's RemoteMessage, built from the Firebase one,
        // never the Firebase type.
        CloudMessagingServicesBridge.messagingService?.onMessageReceived(MsbRemoteMessage.create(message))
    }

    override fun onMessageSent(msgId: String) {
        super.onMessageSent(msgId)
        CloudMessagingServicesBridge.messagingService?.onMessageSent(msgId)
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
        CloudMessagingServicesBridge.messagingService?.onDeletedMessages()
    }

    override fun onSendError(msgId: String, exception: Exception) {
        super.onSendError(msgId, exception)
        CloudMessagingServicesBridge.messagingService?.onSendError(msgId, exception)
    }
}
