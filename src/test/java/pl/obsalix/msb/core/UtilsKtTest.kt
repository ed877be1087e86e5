package pl.obsalix.msb.core

import org.robolectric.RuntimeEnvironment
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner

@RunWith(RobolectricTestRunner::class)
class UtilsKtTest {

    @Test
    fun initChoosesGmsAndExactlyOneBranchRuns() {
        MobileServicesBridge.init(RuntimeEnvironment.getApplication())
        assertEquals(Implementation.GMS, MobileServicesBridge.currentImplementation)

        val ran = mutableListOf<String>()
        // Each helper must run the gms lambda alone, and only once.
        runDependOfImpl(hms = { ran.add("hms") }, gms = { ran.add("gms") })
        val result = withDependOfImpl(hms = { ran.add("hms"); "h" }, gms = { ran.add("gms"); "g" })

        assertEquals("g", result)
        // One "gms" per call: a helper running both branches, or none, fails here.
        assertEquals(listOf("gms", "gms"), ran)
    }
}
