/*
 * Resolves links through AGConnect App Linking for the HMS implementation of
 * DynamicLinksServiceInterface. getDynamicLink resolves the activity's link and passes the outcome
 * to onHmsSuccess or onHmsFailure, which map it onto the caller's onSuccess and onError callbacks.
 * isDynamicLink never resolves anything and always returns false.
 */
package pl.obsalix.msb.dynamiclinks.hms

import android.app.Activity
import android.content.Intent
import android.net.Uri

import com.huawei.agconnect.applinking.AGConnectAppLinking
import com.huawei.agconnect.applinking.ResolvedLinkData
import com.huawei.hms.common.ApiException

import pl.obsalix.msb.dynamiclinks.DynamicLinkData
import pl.obsalix.msb.dynamiclinks.DynamicLinksServiceInterface

import timber.log.Timber

/**
 * Dynamic links service dependend on HMS Android services
 */
internal object HMSDynamicLinksService : DynamicLinksServiceInterface {
    /**
     * Wraps a resolved link in DynamicLinkData, or passes null through when the result is null.
     */
    private fun onHmsSuccess(
        onSuccess: (data: DynamicLinkData?) -> Unit, data: ResolvedLinkData?
    ) {
        onSuccess(data?.let { DynamicLinkData.create(it) })
    }

    /**
     * A status-0 ApiException reaches onSuccess as null, so callers treat it like a missing link;
     * any other exception goes to onError.
     */
    private fun onHmsFailure(
        onSuccess: (data: DynamicLinkData?) -> Unit,
        onError: (e: Exception) -> Unit,
        e: Exception
    ) {
        // An ApiException with status code 0 means there is no link to resolve
        if (e is ApiException && e.statusCode == 0) {
            onSuccess(null)
        } else {
            onError(e)
        }
    }

    override fun getDynamicLink(
        activity: Activity,
        intent: Intent,
        onSuccess: (data: DynamicLinkData?) -> Unit,
        onError: (e: Exception) -> Unit
    ) {
        AGConnectAppLinking.getInstance().getAppLinking(activity)
            .addOnSuccessListener { data -> onHmsSuccess(onSuccess, data) }
            .addOnFailureListener { e -> onHmsFailure(onSuccess, onError, e) }
    }

    override fun isDynamicLink(uri: Uri): Boolean {
        Timber.w(
            "Dynamic link is ALWAYS false!\n" +
                    "1. We haven't sent notifications from Huawei console so far\n" +
                    "2. HMS requires an activity as an argument and we haven't got one when we need to use this function"
        )

        return false
    }
}
