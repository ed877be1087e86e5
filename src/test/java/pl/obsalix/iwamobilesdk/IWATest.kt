package pl.obsalix.iwamobilesdk

import android.Manifest
import android.location.Location
import android.location.LocationManager
import android.os.Looper
import android.util.Pair
import com.google.gson.JsonObject
import java.io.IOException
import java.lang.reflect.Proxy
import java.time.Duration
import okhttp3.WebSocket
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertNotEquals
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment
import org.robolectric.Shadows.shadowOf
import pl.obsalix.iwamobilesdk.connection.ConnectorManager
import pl.obsalix.iwamobilesdk.traffic.StreamAction
import pl.obsalix.iwamobilesdk.traffic.StreamType
import stubs.servers.TrafficServer

@RunWith(RobolectricTestRunner::class)
class IWATest {

    /**
     * There is a new server per test, and setUp points IWA at its URL before init().
     */
    private val server = TrafficServer().start(0)

    @Before
    fun setUp() {
        System.setProperty("iwa.traffic.url", server.url())
    }

    @After
    fun tearDown() = server.close()

    private fun init() = IWA.init(RuntimeEnvironment.getApplication(), "TestApp")

    private fun await(type: String, index: Int = 0): JsonObject =
        server.await(type, index, 5000) ?: throw AssertionError("no $type #$index")

    private fun str(message: JsonObject, key: String): String? = message.get(key)?.asString

    @Test
    fun initSendsLoadFirstAndQueueWaitsForAckLoad() {
        // The server does not send ACK_LOAD by itself; the test sends it with send().
        server.answering = false
        init()
        IWA.onPageView("home")
        val load = await("LOAD")
        assertEquals("TestApp", str(load, "App_Name"))
        assertEquals("1.3.1", str(load, "App_Version"))
        assertTrue(str(load, "Device_Info")!!.startsWith("System_Language="))
        // Until ACK_LOAD arrives the page view stays queued, so nothing is sent within 300 ms.
        assertNull(server.await("PAGE_VIEW", 0, 300))

        server.send("""{"Msg_Type":"ACK_LOAD","Global_UID":"g","Reload":false}""")
        assertEquals("home", str(await("PAGE_VIEW"), "Page_Name"))
        // LOAD is the first message the server received.
        assertEquals("LOAD", str(server.received()[0], "Msg_Type"))
    }

    @Test
    fun pageViewIdFromAckIsCarriedByFollowingMessages() {
        val app = RuntimeEnvironment.getApplication()
        // Grants the permission and sets a last known GPS location, so the page view carries
        // coordinates.
        shadowOf(app).grantPermissions(Manifest.permission.ACCESS_FINE_LOCATION)
        val locations = shadowOf(app.getSystemService(LocationManager::class.java))
        locations.setProviderEnabled(LocationManager.GPS_PROVIDER, true)
        locations.setLastKnownLocation(LocationManager.GPS_PROVIDER,
            Location(LocationManager.GPS_PROVIDER).apply { longitude = 21.0122287; latitude = 52.2297 })
        init()
        IWA.onPageView("home")
        IWA.onEvent("c", "a", "l")
        IWA.onEndPageView()
        IWA.onStream(StreamType.VIDEO, StreamAction.PLAY, 1, 2, null, null, null, null)
        IWA.onPageView("second")
        IWA.onEvent("c", "a", "l")

        val pageView = await("PAGE_VIEW")
        // The coordinates are sent as millionths with the rest cut off: 21.0122287 becomes
        // 21012228, and 52.2297 becomes 52229700. The PAGE_VIEW has no PageView_ID yet.
        assertEquals(listOf(null, "21012228", "52229700"), listOf("PageView_ID", "Longitude", "Latitude").map { str(pageView, it) })
        // The id comes from the server's reply to the page view and is carried by the messages
        // after it.
        val id = str(await("EVENT"), "PageView_ID")
        assertNotNull(id)
        assertEquals(id, str(await("END_PAGE_VIEW"), "PageView_ID"))
        assertEquals(id, str(await("STREAM"), "PageView_ID"))
        // The second onPageView gets a different id.
        assertNotEquals(id, str(await("EVENT", 1), "PageView_ID"))
    }

    @Test
    fun eventsEndPagesAndStreams() {
        init()
        IWA.onEvent("c", "a", "l")
        IWA.onEvent(listOf(Pair("k1", "v1"), Pair("k2", "v2")), "c2", "a2", "l2")
        IWA.onEndPageView(300f, 1000f, 400f, false)
        IWA.onEndPageView()
        IWA.onStream(StreamType.VIDEO, StreamAction.INIT, 1, 1, "t", "o", "att", 42)
        IWA.onStream(StreamType.VIDEO, StreamAction.PAUSE, 1, 2, "t", "o", "att", null)

        val plain = await("EVENT")
        // An event without pairs has no Event_Data; pairs are joined as k=v with &.
        assertEquals(listOf("c", "a", "l", null), listOf("ec1", "ec2", "ec3", "Event_Data").map { str(plain, it) })
        assertEquals("k1=v1&k2=v2", str(await("EVENT", 1), "Event_Data"))
        // The arguments 300, 1000 and 400 give Scroll 50; the call with no arguments gives -1.
        assertEquals(50, await("END_PAGE_VIEW").get("Scroll").asInt)
        assertEquals(-1, await("END_PAGE_VIEW", 1).get("Scroll").asInt)
        val init = await("STREAM")
        assertEquals(listOf("VIDEO", "INIT", "t", "o", "att", "Position=42"),
            listOf("Type", "Action", "Title", "Origin", "Attachment_ID", "Stream_Data").map { str(init, it) })
        val pause = await("STREAM", 1)
        // A PAUSE drops the title even though "t" is passed, and a null position gives no
        // Stream_Data.
        assertEquals(listOf("PAUSE", null, null), listOf("Action", "Title", "Stream_Data").map { str(pause, it) })
    }

    @Test
    fun appStateSendsInfoWhenTheAppIsLeft() {
        init()
        val looper = shadowOf(Looper.getMainLooper())
        // The numbers identify screens, and the calls mirror activity lifecycle steps.
        IWA.appState.notifyCreate(1)
        IWA.appState.notifyResume(1)
        IWA.appState.notifyPause(1)
        // The 1 s of idling lets the delayed leave check run. Resume and pause happened with no
        // time between them, so Time_Spent is 0.
        looper.idleFor(Duration.ofSeconds(1))
        assertEquals(0, await("INFO").get("Time_Spent").asInt)

        // A pause followed by another screen's create and resume is a change of screen.
        IWA.appState.notifyCreate(2)
        IWA.appState.notifyResume(2)
        IWA.appState.notifyPause(2)
        IWA.appState.notifyCreate(3)
        IWA.appState.notifyResume(3)
        looper.idleFor(Duration.ofSeconds(1))
        // Screen 3 resumed after screen 2 paused, so no INFO is sent.
        assertNull(server.await("INFO", 1, 300))
        // The consent set before the pause is what the next INFO carries.
        IWA.onProfilingAccepted(true)
        IWA.onChange("an=1&pf=1")
        IWA.appState.notifyPause(3)
        looper.idleFor(Duration.ofSeconds(1))
        val info = await("INFO", 1)
        assertEquals(listOf("true", "an=1&pf=1"), listOf("Prof_Agree", "Agree").map { str(info, it) })
    }

    @Test
    fun droppedConnectionResendsLastPageViewAsContinuation() {
        init()
        IWA.onPageView("home")
        IWA.onEvent("c", "a", "l")
        val id = str(await("EVENT"), "PageView_ID")
        // The server closes the connection. The next event triggers a new LOAD, then the last page
        // view is sent again with Continue=1 and its old id, then the event.
        server.drop()
        IWA.onEvent("c2", "a2", "l2")

        await("LOAD", 1)
        val resent = await("PAGE_VIEW", 1)
        assertEquals(listOf("home", "1", id), listOf("Page_Name", "Continue", "PageView_ID").map { str(resent, it) })
        assertEquals("c2", str(await("EVENT", 1), "ec1"))
        val types = server.received().map { str(it, "Msg_Type") }
        // After the newest LOAD, exactly these three messages arrive, in this order.
        assertEquals(listOf("LOAD", "PAGE_VIEW", "EVENT"), types.subList(types.lastIndexOf("LOAD"), types.size))
    }

    @Test
    fun aReplacedSocketsFailureLeavesTheCurrentConnection() {
        init()
        IWA.onEvent("c", "a", "l")
        await("EVENT")
        // connectorManager is private and reached by reflection, so renaming it breaks this test.
        val manager = IWA::class.java.getDeclaredField("connectorManager").apply { isAccessible = true }.get(IWA)
        // A socket whose every method returns null, and which is not the connection IWA is using.
        val oldSocket = Proxy.newProxyInstance(javaClass.classLoader, arrayOf(WebSocket::class.java)) { _, _, _ -> null } as WebSocket
        (manager as ConnectorManager).ManagerWebSocketListener().onFailure(oldSocket, IOException("old socket"), null)
        IWA.onEvent("c2", "a2", "l2")

        assertEquals("c2", str(await("EVENT", 1), "ec1"))
        assertNull(server.await("LOAD", 1, 300))
    }

    @Test
    fun repliesThatAreNotJsonOrOfUnknownTypeAreSkipped() {
        server.answering = false
        init()
        IWA.onEvent("c", "a", "l")
        await("LOAD")
        // Neither the text that is not JSON nor the unknown type breaks the connection. The bare
        // ACK_LOAD is what releases the queued event.
        server.send("not json")
        server.send("""{"Msg_Type":"HELLO"}""")
        server.send("""{"Msg_Type":"ACK_LOAD"}""")
        assertEquals("c", str(await("EVENT"), "ec1"))
    }
}
