/*
 * Backend-neutral push message with sender, data map and optional notification, built by create
 * overloads from Firebase or HMS messages.
 */
package pl.obsalix.msb.messaging

import com.google.firebase.messaging.RemoteMessage as FMMessage
import com.huawei.hms.push.RemoteMessage as HMMessage

data class RemoteMessage(
    val from: String?,
    val data: Map<String, String>,
    val notification: Notification?
) {
    companion object {
        fun create(rm: FMMessage) = RemoteMessage(
            rm.from,
            rm.data,
            if(rm.notification != null) Notification.create(rm.notification!!) else null
        )

        /**
         * HMS input always gets a null notification here.
         */
        fun create(rm: HMMessage) = RemoteMessage(
            rm.from,
            rm.dataOfMap,
            null
        )
    }
}
