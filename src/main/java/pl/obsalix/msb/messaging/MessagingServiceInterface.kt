/*
 * Callbacks for push events: received or deleted messages, upstream send results, and new tokens.
 */
package pl.obsalix.msb.messaging

interface MessagingServiceInterface {
    fun onDeletedMessages()
    fun onMessageReceived(rm: RemoteMessage)
    fun onMessageSent(msgId: String)
    fun onSendError(msgId: String, exception: Exception)
    fun onNewToken(token: String)
}
