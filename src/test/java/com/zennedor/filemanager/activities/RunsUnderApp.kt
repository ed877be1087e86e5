package com.zennedor.filemanager.activities

import org.junit.AfterClass
import org.junit.BeforeClass
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.annotation.Config
import stubs.servers.TrafficServer

/** Tests under App: App.onCreate (IWA init) runs before each test, so the traffic stand-in is up before it. */
@RunWith(RobolectricTestRunner::class)
@Config(application = App::class)
abstract class RunsUnderApp {
    companion object {
        /**
         * Set once per test class and shared by all its tests; the lateinit fails if read before
         * startTrafficStandIn.
         */
        lateinit var traffic: TrafficServer

        @BeforeClass
        @JvmStatic
        fun startTrafficStandIn() {
            // Port 0 lets the system pick a free port, which url() then reports.
            traffic = TrafficServer().start(0)
            // System properties are JVM-wide, so the next class that starts a server overwrites
            // this.
            System.setProperty("iwa.traffic.url", traffic.url())
        }

        @AfterClass
        @JvmStatic
        fun stopTrafficStandIn() = traffic.close()
    }
}
