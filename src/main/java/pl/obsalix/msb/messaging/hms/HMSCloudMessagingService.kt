package pl.obsalix.msb.messaging.hms

import android.content.Context
import com.huawei.agconnect.AGConnectOptionsBuilder
import com.huawei.hms.aaid.HmsInstanceId
import com.huawei.hms.push.HmsMessaging
import pl.obsalix.msb.messaging.CloudMessagingServiceInterface
import timber.log.Timber
import kotlin.concurrent.thread

/**
 * Messaging over HMS Push Kit. Its token calls block, so they run on a thread of their own.
 */
internal object HMSCloudMessagingService : CloudMessagingServiceInterface {
    /**
     * getToken and deleteToken must pass the same scope and app id pair.
     */
    private const val TOKEN_SCOPE = "HCM"

    /**
     * Read again from the AGConnect configuration on every call.
     */
    private fun appId(ctx: Context) = AGConnectOptionsBuilder().build(ctx).getString("client/app_id")

    override fun subscribeToTopic(ctx: Context, topic: String, onSuccess: () -> Unit, onError: (Exception) -> Unit) {
        HmsMessaging.getInstance(ctx).subscribe(topic)
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener { onError(it) }
    }

    override fun unsubscribeFromTopic(ctx: Context, topic: String, onSuccess: () -> Unit, onError: (Exception) -> Unit) {
        HmsMessaging.getInstance(ctx).unsubscribe(topic)
            .addOnSuccessListener { onSuccess() }
            .addOnFailureListener { onError(it) }
    }

    override fun deleteToken(ctx: Context) {
        // Each call starts a new thread. A failure is only logged; the caller gets no result.
        thread {
            try {
                HmsInstanceId.getInstance(ctx).deleteToken(appId(ctx), TOKEN_SCOPE)
            } catch (e: Exception) {
                Timber.w(e, "deleteToken failed")
            }
        }
    }

    override fun getToken(ctx: Context, onSuccess: (String) -> Unit, onError: (Exception) -> Unit) {
        thread {
            try {
                // onSuccess and onError run on this worker thread, not the main thread. An
                // exception thrown inside onSuccess is caught and also passed to onError.
                onSuccess(HmsInstanceId.getInstance(ctx).getToken(appId(ctx), TOKEN_SCOPE))
            } catch (e: Exception) {
                onError(e)
            }
        }
    }
}
