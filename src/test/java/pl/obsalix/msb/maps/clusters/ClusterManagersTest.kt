package pl.obsalix.msb.maps.clusters

import com.google.android.gms.maps.GoogleMap
import com.huawei.hms.maps.HuaweiMap
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import android.os.Looper
import pl.obsalix.msb.core.MobileServicesBridge
import pl.obsalix.msb.maps.Map
import pl.obsalix.msb.maps.model.LatLng
import pl.obsalix.msb.maps.sdkObject

@RunWith(RobolectricTestRunner::class)
class ClusterManagersTest {

    /**
     * A data class, so items with equal fields are equal, which the set comparisons below rely on.
     */
    data class Place(override val position: LatLng, override val title: String?, override val snippet: String?) : ClusterItem

    @Before
    fun init() = MobileServicesBridge.init(RuntimeEnvironment.getApplication())

    @Test
    fun gmsClusterManagerKeepsTheItemsInTheMapsUtilsManager() {
        val manager = ClusterManager<Place>(RuntimeEnvironment.getApplication(), Map(sdkObject(GoogleMap::class.java)))
        // Lets any work that construction queued on the main looper run before items are added.
        shadowOf(Looper.getMainLooper()).idle()
        // A lambda, so each assertion reads the algorithm's current contents; the set ignores
        // order and compares by the external items.
        val items = { manager.gInstance.algorithm.items.map { it.externalClusterItem }.toSet() }
        val a = Place(LatLng(1.0, 1.0), "a", null)
        val b = Place(LatLng(2.0, 2.0), "b", null)
        val c = Place(LatLng(3.0, 3.0), "c", null)

        manager.addItem(a)
        manager.addItems(listOf(b, c))
        assertEquals(setOf(a, b, c), items())
        assertTrue(manager.removeItem(b))
        // updateItem on an item that is present returns true and leaves the set as it was.
        assertTrue(manager.updateItem(a))
        assertEquals(setOf(a, c), items())
        manager.removeItems(listOf(c))
        assertEquals(setOf(a), items())
        // Re-added so that clearItems is shown emptying a non-empty set.
        manager.addItem(b)
        manager.clearItems()
        assertEquals(emptySet<Place>(), items())
    }

    @Test
    fun hClusterManagerRules() {
        val both = HClusterManager.defaultMarkerRenderer(Place(LatLng(1.0, 2.0), "title", "snippet"))
        assertEquals(listOf("title", "snippet"), listOf(both.getTitle(), both.getSnippet()))
        assertEquals(LatLng(1.0, 2.0), both.getPosition())
        val titleOnly = HClusterManager.defaultMarkerRenderer(Place(LatLng(1.0, 2.0), "title", null))
        assertEquals(listOf("title", null), listOf(titleOnly.getTitle(), titleOnly.getSnippet()))
        val snippetOnly = HClusterManager.defaultMarkerRenderer(Place(LatLng(1.0, 2.0), null, "snippet"))
        // With only a snippet, the renderer moves it into the title and leaves the snippet null.
        assertEquals(listOf("snippet", null), listOf(snippetOnly.getTitle(), snippetOnly.getSnippet()))

        val manager = HClusterManager<Place>(Map(HuaweiMap()))
        val unknown = Place(LatLng(0.0, 0.0), "x", null)
        // An item never added: remove and update both report false rather than throwing.
        assertFalse(manager.removeItem(unknown))
        assertFalse(manager.updateItem(unknown))
    }
}
