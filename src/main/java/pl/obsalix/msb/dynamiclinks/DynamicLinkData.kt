/*
 * Holds a resolved dynamic link in a form common to both the Firebase and the Huawei link APIs.
 * The internal constructor and factories mean only this module builds instances from either
 * backend's result.
 */
package pl.obsalix.msb.dynamiclinks

import android.net.Uri
import com.google.firebase.dynamiclinks.PendingDynamicLinkData
import com.huawei.agconnect.applinking.ResolvedLinkData

data class DynamicLinkData internal constructor(
        val clickTimestamp: Long,
        val link: Uri?,
        val minimumAppVersion: Long? = 0L
) {
    companion object {
        /**
         * Firebase reports minimumAppVersion as an Int, which is widened to Long here.
         */
        internal fun create(dl : PendingDynamicLinkData): DynamicLinkData {
            return DynamicLinkData(clickTimestamp = dl.clickTimestamp, link = dl.link, minimumAppVersion = dl.minimumAppVersion.toLong())
        }
        /**
         * The Huawei result supplies no minimum version, so the default 0L is used, and the link
         * comes from its deepLink.
         */
        internal fun create(dl : ResolvedLinkData): DynamicLinkData {
            return DynamicLinkData(clickTimestamp = dl.clickTimestamp, link = dl.deepLink)
        }
    }
}
