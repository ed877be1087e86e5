/*
 * Triggers a named in-app messaging event through Firebase when runDependOfImpl runs its gms
 * lambda; the hms lambda is empty.
 */
package pl.obsalix.msb.inappmessaging

import android.content.Context

import com.google.firebase.inappmessaging.FirebaseInAppMessaging

import pl.obsalix.msb.core.runDependOfImpl

object InAppMessagingServicesBridge {
    fun triggerEvent(ctx: Context, event: String) {
        runDependOfImpl(
            hms = {},
            gms = {
                FirebaseInAppMessaging.getInstance().triggerEvent(event)
            }
        )
    }
}
