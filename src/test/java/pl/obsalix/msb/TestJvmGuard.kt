package pl.obsalix.msb

import org.junit.runner.Description
import org.junit.runner.notification.RunListener

/**
 * Set up before any test of the run (surefire's listener): a default uncaught-exception handler,
 * so that Crashlytics' handler hands exceptions on to it instead of ending the JVM; and an HTTP(S)
 * proxy on a closed loopback port, so that the Google libraries' own calls to their servers
 * (Firebase Installations, Crashlytics settings, reports) never leave the machine. Loopback
 * addresses (the stand-in servers) are not proxied.
 */
class TestJvmGuard : RunListener() {
    override fun testRunStarted(description: Description?) {
        // A handler that is already installed is kept.
        if (Thread.getDefaultUncaughtExceptionHandler() == null) {
            Thread.setDefaultUncaughtExceptionHandler { thread, e ->
                System.err.println("Uncaught exception in thread ${thread.name}: $e")
            }
        }
        // These properties apply to the whole JVM, so every later test inherits them. The JDK's
        // default http.nonProxyHosts leaves localhost and 127.* unproxied, for https as well.
        for (scheme in listOf("http", "https")) {
            System.setProperty("$scheme.proxyHost", "127.0.0.1")
            // Nothing listens on this port, so any proxied connection is refused.
            System.setProperty("$scheme.proxyPort", "9")
        }
    }
}
