package pl.obsalix.msb.dynamiclinks

import android.app.Activity
import android.content.Intent
import android.net.Uri
import com.google.android.gms.common.api.ApiException
import com.google.android.gms.common.internal.safeparcel.SafeParcelableSerializer
import com.google.firebase.FirebaseApp
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.Robolectric
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import pl.obsalix.msb.core.MobileServicesBridge
import com.google.firebase.dynamiclinks.internal.DynamicLinkData as FirebaseLinkData
import pl.obsalix.msb.waitUntil

@RunWith(RobolectricTestRunner::class)
class DynamicLinksServicesBridgeTest {
    @Test
    fun getDynamicLinkDeliversTheLinkOrTheError() {
        val app = RuntimeEnvironment.getApplication()
        MobileServicesBridge.init(app)
        FirebaseApp.initializeApp(app)
        val activity = Robolectric.buildActivity(Activity::class.java).setup().get()

        // A link as Play services hand it to the app: in the intent that opens it.
        val linkIntent = Intent(Intent.ACTION_VIEW)
        // Written under the extra Firebase reads, so the link comes from the intent without asking
        // Play services.
        SafeParcelableSerializer.serializeToIntentExtra(
            FirebaseLinkData("https://lfm.page.link/x", "https://example.org/folder", 21010301, 1234L, null, null),
            linkIntent, "com.google.firebase.dynamiclinks.DYNAMIC_LINK_DATA"
        )
        val results = mutableListOf<Any?>()
        DynamicLinksServicesBridge.getDynamicLink(activity, linkIntent, { results.add(it) }, { results.add(it) })
        waitUntil { results.isNotEmpty() }
        // The bridge keeps the click time, the deep link (not the short link) and the version
        // widened to Long.
        assertEquals(listOf(DynamicLinkData(1234L, Uri.parse("https://example.org/folder"), 21010301L)), results)

        // Any other intent is asked of Play services, which this machine lacks.
        results.clear()
        DynamicLinksServicesBridge.getDynamicLink(activity, Intent(Intent.ACTION_MAIN), { results.add(it) }, { results.add(it) })
        waitUntil { results.isNotEmpty() }
        // The failure arrives as the ApiException itself, through the error callback only.
        assertEquals(17, (results.single() as ApiException).statusCode)

        // The short link is not taken for a dynamic link here.
        assertFalse(DynamicLinksServicesBridge.isDynamicLink(Uri.parse("https://lfm.page.link/x")))
    }
}
