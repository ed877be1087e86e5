/*
 * Resolves Firebase Dynamic Links for the GMS implementation of DynamicLinksServiceInterface.
 * getDynamicLink reads a link from an intent and reports it through callbacks, while isDynamicLink
 * blocks on a lookup by URI.
 */
package pl.obsalix.msb.dynamiclinks.gms

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.google.android.gms.tasks.Tasks
import com.google.firebase.dynamiclinks.FirebaseDynamicLinks
import com.google.firebase.dynamiclinks.PendingDynamicLinkData

import pl.obsalix.msb.dynamiclinks.DynamicLinkData
import pl.obsalix.msb.dynamiclinks.DynamicLinksServiceInterface

/**
 * Dynamic links service dependend on GMS Android services
 */
internal object GMSDynamicLinksService : DynamicLinksServiceInterface {
    override fun getDynamicLink(
        activity: Activity,
        intent: Intent,
        onSuccess: (data: DynamicLinkData?) -> Unit,
        onError: (e: Exception) -> Unit
    ) {
        // Listeners are bound to the activity, so they are dropped once it stops; when the intent
        // has no link, onSuccess gets null.
        FirebaseDynamicLinks.getInstance()
            .getDynamicLink(intent)
            .addOnSuccessListener(activity) { data -> onSuccess(data?.let { DynamicLinkData.create(it) }) }
            .addOnFailureListener(activity) { e -> onError(e) }
    }

    /**
     * Tasks.await blocks the calling thread and throws on the main thread or when the lookup
     * fails; any such exception yields false.
     */
    override fun isDynamicLink(uri: Uri): Boolean = try {
        val data: PendingDynamicLinkData? = Tasks.await(FirebaseDynamicLinks.getInstance().getDynamicLink(uri))
        data != null
    } catch (e: Exception) {
        false
    }
}
