package base.net

import http.HttpOptions
import net.gardanex.ApiException
import okhttp3.MediaType
import okhttp3.OkHttpClient
import okhttp3.Request
import okhttp3.RequestBody
import org.junit.After
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import reader.api.ReportApi
import repository.service.ServiceCreator
import server.StubServer

@RunWith(RobolectricTestRunner::class)
class StubServerTest {
    private val server = StubServer.start(0)
    private val client = OkHttpClient()

    @After
    fun tearDown() = server.stop()

    private fun get(path: String) = client.newCall(Request.Builder().url(server.baseUrl() + path).build()).execute()

    @Test
    fun unknownPathsAnswer404() {
        get("api/no/such/thing").use {
            assertEquals(404, it.code())
            assertEquals("{\"code\":404,\"msg\":\"not found\"}", it.body()!!.string())
        }
        get("files/missing.bin").use { assertEquals(404, it.code()) }
        val (_, error) = awaitResult<Any> {
            ServiceCreator.get(server.baseUrl() + "nope/").create(ReportApi::class.java).post(json("{}")).enqueue(it)
        }
        assertEquals(404, (error as ApiException).code)
    }

    @Test
    fun postIsKeptAndFilesAreServed() {
        val (resp, _) = awaitResult<Any> {
            ServiceCreator.get(server.baseUrl()).create(ReportApi::class.java).post(json("{\"type\":\"adClick\"}")).enqueue(it)
        }
        assertEquals(0, resp!!.code)
        assertSame(ServiceCreator.get(server.baseUrl()), ServiceCreator.get(server.baseUrl()))
        ServiceCreator.get(server.baseUrl()).create(ReportApi::class.java).post(json("{\"n\":2}"))
            .enqueue(HttpOptions.create())
        val deadline = System.currentTimeMillis() + 10_000
        while (server.posted("report").size < 2 && System.currentTimeMillis() < deadline) Thread.sleep(10)
        assertEquals(listOf("{\"type\":\"adClick\"}", "{\"n\":2}"), server.posted("report"))
        get("files/app-update.apk").use {
            assertEquals(200, it.code())
            assertTrue(it.header("Content-Length")!!.toInt() > 100)
        }
    }

    private fun json(s: String) = RequestBody.create(MediaType.parse("application/json"), s)
}
