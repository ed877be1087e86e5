/*
 * Defines the backend contract for resolving a dynamic link from an incoming intent, with results
 * delivered through callbacks, and for recognising dynamic-link URIs.
 */
package pl.obsalix.msb.dynamiclinks

import android.app.Activity
import android.content.Intent
import android.net.Uri

interface DynamicLinksServiceInterface {

    fun getDynamicLink(
        activity: Activity,
        intent: Intent,
        onSuccess: (DynamicLinkData?) -> Unit,
        onError: (Exception) -> Unit
    )

    fun isDynamicLink(uri: Uri): Boolean

}
