package pl.obsalix.msb.messaging

import android.content.Context
import pl.obsalix.msb.core.withDependOfImpl
import pl.obsalix.msb.messaging.gms.GMSCloudMessagingService
import pl.obsalix.msb.messaging.hms.HMSCloudMessagingService

/**
 *
 * Wrapper for GMS and HMS services for messaging
 *
 * This object abstracts the differences between Google Mobile Services (GMS)
 * and Huawei Mobile Services (HMS) for Firebase Cloud Messaging and Huawei Push Service.
 * It selects the service implementation to delegate to.
 */
object CloudMessagingServicesBridge {
    /**
     * Delegate implementation of the messaging service (HMS or GMS).
     */
    private val service: CloudMessagingServiceInterface = withDependOfImpl({ HMSCloudMessagingService }, { GMSCloudMessagingService })

    /**
     * Application-level implementation of the messaging service.
     */
    internal var messagingService: MessagingService? = null
        /**
         * Writable only through init, so the implementation cannot be swapped after it is set.
         */
        private set;

    /**
     * Subscribes to the specified topic
     *
     * @param ctx Context for executing the operation
     * @param topic The topic to subscribe to
     * @param onSuccess Callback invoked when subscription succeeds
     * @param onError Callback invoked when subscription fails
     */
    fun subscribeToTopic(
        ctx: Context,
        topic: String,
        onSuccess: ()-> Unit = {},
        onError: (Exception)-> Unit = {}
    ) = service.subscribeToTopic(ctx, topic, onSuccess, onError)

    /**
     * Unsubscribes from the specified topic
     *
     * @param ctx Context for executing the operation
     * @param topic The topic to unsubscribe from
     * @param onSuccess Callback invoked when unsubscription succeeds
     * @param onError Callback invoked when unsubscription fails
     */
    fun unsubscribeFromTopic(
        ctx: Context,
        topic: String,
        onSuccess: ()-> Unit = {},
        onError: (Exception)-> Unit = {}
    ) = service.unsubscribeFromTopic(ctx, topic, onSuccess, onError)

    /**
     * Deletes the current push token
     *
     * @param ctx Context for executing the operation
     */
    fun deleteToken(ctx: Context) = service.deleteToken(ctx)

    /**
     * Gets the current push token
     *
     * @param ctx Context for executing the operation
     * @param onSuccess Callback invoked with the token when retrieval succeeds
     * @param onError Callback invoked when token retrieval fails
     */
    fun getToken(ctx: Context, onSuccess: (String) -> Unit, onError: (Exception)-> Unit) = service.getToken(ctx, onSuccess, onError)

    /**
     * Initializes the messaging service with the specified implementation
     *
     * @param ms The MessagingService implementation to use
     * @throws UnsupportedOperationException If called multiple times
     */
    fun init(ms: MessagingService) {
        // Calling init a second time throws even when passing the same instance; callers must
        // ensure init runs once per process.
        if(messagingService != null) {
            throw UnsupportedOperationException("You should not change MessagingService implementation");
        }
        // No synchronization guards this check-then-set, so concurrent init calls could both pass
        // the null check.
        messagingService = ms;
    }
}
