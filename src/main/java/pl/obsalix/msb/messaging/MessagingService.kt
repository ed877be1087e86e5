/*
 * No-op base for application message handlers; each callback does nothing by default, so
 * subclasses override only the events they need.
 */
package pl.obsalix.msb.messaging

open class MessagingService: MessagingServiceInterface {
    open override fun onDeletedMessages() {}
    open override fun onMessageReceived(rm: RemoteMessage) {}
    open override fun onMessageSent(msgId: String) {}
    open override fun onSendError(msgId: String, exception: Exception) {}
    open override fun onNewToken(token: String) {}
}
