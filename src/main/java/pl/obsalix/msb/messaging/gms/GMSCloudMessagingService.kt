package pl.obsalix.msb.messaging.gms

import android.content.Context
import com.google.firebase.messaging.FirebaseMessaging
import pl.obsalix.msb.messaging.CloudMessagingServiceInterface

/**
 * Messaging over Firebase Cloud Messaging.
 */
internal object GMSCloudMessagingService : CloudMessagingServiceInterface {
    override fun subscribeToTopic(ctx: Context, topic: String, onSuccess: () -> Unit, onError: (Exception) -> Unit) {
        // The Task runs at most one of the two callbacks, and runs it on the main thread.
        FirebaseMessaging.getInstance().subscribeToTopic(topic)
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener { onError(it) }
    }

    override fun unsubscribeFromTopic(ctx: Context, topic: String, onSuccess: () -> Unit, onError: (Exception) -> Unit) {
        FirebaseMessaging.getInstance().unsubscribeFromTopic(topic)
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener { onError(it) }
    }

    /**
     * The returned Task is not observed, so the caller learns nothing of the outcome.
     */
    override fun deleteToken(ctx: Context) {
        FirebaseMessaging.getInstance().deleteToken()
    }

    /**
     * The token callbacks run on the main thread, unlike the HMS version, which runs them on a
     * worker thread.
     */
    override fun getToken(ctx: Context, onSuccess: (String) -> Unit, onError: (Exception) -> Unit) {
        FirebaseMessaging.getInstance().token
            .addOnSuccessListener { onSuccess(it) }
            .addOnFailureListener { onError(it) }
    }
}
