/*
 * Exposes dynamic-link resolution through one object that delegates to either the Huawei or the
 * Firebase implementation. The backend is fixed when the object is first initialised, so every
 * later call uses the same one.
 */
package pl.obsalix.msb.dynamiclinks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import pl.obsalix.msb.core.withDependOfImpl
import pl.obsalix.msb.dynamiclinks.gms.GMSDynamicLinksService
import pl.obsalix.msb.dynamiclinks.hms.HMSDynamicLinksService

object DynamicLinksServicesBridge {
    /**
     * Both backends are passed as lambdas, so withDependOfImpl receives deferred references, and
     * the result is stored in this val once.
     */
    private val dynamicLinkService : DynamicLinksServiceInterface = withDependOfImpl(
            hms = { HMSDynamicLinksService },
            gms = { GMSDynamicLinksService }
    )

    fun getDynamicLink(
        activity: Activity,
        intent: Intent,
        onSuccess: (DynamicLinkData?) -> Unit,
        onError: (Exception) -> Unit = {}
    ){
        return dynamicLinkService.getDynamicLink(activity, intent, onSuccess, onError)
    }

    fun isDynamicLink(uri: Uri): Boolean {
        return dynamicLinkService.isDynamicLink(uri)
    }
}
