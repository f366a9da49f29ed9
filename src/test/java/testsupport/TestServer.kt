package testsupport

import server.StubServer

/** Starts the server stand-in once per test JVM and points the app's base-URL setting at it. */
object TestServer {
    private var server: StubServer? = null

    @JvmStatic
    @Synchronized
    fun ensureStarted(): StubServer = (server ?: StubServer.start(0).also { server = it }).also {
        System.setProperty("app.base.url", it.baseUrl())
    }
}
