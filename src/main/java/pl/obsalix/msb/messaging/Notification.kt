/*
 * Backend-neutral notification payload; create copies the image URL, body and title from a
 * Firebase notification.
 */
package pl.obsalix.msb.messaging

import android.net.Uri

data class Notification(
    val imageUrl: Uri?,
    val body: String?,
    val title: String?
) {
    companion object {
        fun create(n: com.google.firebase.messaging.RemoteMessage.Notification) = Notification(
            n.imageUrl,
            n.body,
            n.title
        )
    }
}
