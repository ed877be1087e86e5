/*
 * Runs each HMS push callback through the superclass first, then hands the event on to whatever
 * handler CloudMessagingServicesBridge.messagingService holds at that moment. The hand-off happens
 * on a private single-thread executor, so the forwarding runs off the thread that invoked the
 * callback.
 */
package pl.obsalix.msb.messaging.hms

import com.huawei.hms.push.HmsMessageService
import com.huawei.hms.push.RemoteMessage
import java.util.concurrent.LinkedBlockingQueue
import java.util.concurrent.ThreadPoolExecutor
import java.util.concurrent.TimeUnit
import pl.obsalix.msb.messaging.CloudMessagingServicesBridge
import pl.obsalix.msb.messaging.RemoteMessage as MsbRemoteMessage

class HMSMessagingService : HmsMessageService() {

    /**
     * One core and one maximum thread over an unbounded queue means forwarded events run one at a
     * time, in the order they were submitted.
     */
    private val executor = ThreadPoolExecutor(
        1,
        1,
        60L,
        TimeUnit.SECONDS,
        LinkedBlockingQueue()
    ).apply {
        // The only thread exits after 60 seconds idle and is recreated on the next event.
        allowCoreThreadTimeOut(true)
    }

    override fun onDestroy() {
        // shutdown lets already queued events finish but rejects any submitted afterwards.
        executor.shutdown()
        super.onDestroy()
    }

    override fun onNewToken(newToken: String) {
        super.onNewToken(newToken)
        executor.execute {
            // Null-safe call: if no handler is registered when the task runs, the token is dropped
            // and no retry is made.
            CloudMessagingServicesBridge.messagingService?.onNewToken(newToken)
        }
    }

    override fun onMessageReceived(message: RemoteMessage) {
        super.onMessageReceived(message)
        executor.execute {
            // The HMS message is converted to the bridge's own RemoteMessage type on the executor
            // thread, not in the callback.
            CloudMessagingServicesBridge.messagingService?.onMessageReceived(
                MsbRemoteMessage.create(
                    message
                )
            )
        }
    }

    override fun onMessageSent(msgId: String) {
        super.onMessageSent(msgId)
        executor.execute {
            CloudMessagingServicesBridge.messagingService?.onMessageSent(msgId)
        }
    }

    override fun onDeletedMessages() {
        super.onDeletedMessages()
        executor.execute {
            CloudMessagingServicesBridge.messagingService?.onDeletedMessages()
        }
    }

    override fun onSendError(msgId: String, exception: Exception) {
        super.onSendError(msgId, exception)
        executor.execute {
            CloudMessagingServicesBridge.messagingService?.onSendError(msgId, exception)
        }
    }
}
