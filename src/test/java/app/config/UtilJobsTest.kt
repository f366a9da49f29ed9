/*
 * Checks the query-string helpers, loading the raw manifest, the safe stream wrappers, the
 * STKeepBean check and the choice of error message. Query helpers are mostly checked by parsing
 * their output with Uri and reading single parameters, so the order of parameters is not pinned.
 * Exact strings are compared only for popularizeUrlParam and baseUrl. MMKV is initialized before
 * each test, and global test config is cleared after it.
 */
package app.config

import android.content.Context
import android.net.Uri
import app.channel.ChannelInfo
import app.io.safeStream
import app.keep.isEffectivity2
import com.lanlatra.basic.app.App
import com.lanlatra.basic.bean.User
import com.lanlatra.basic.io.SafeInputStream
import com.lanlatra.basic.io.SafeOutputStream
import com.lanlatra.basic.mmkv.STKeepBean
import com.tencent.mmkv.MMKV
import net.gardanex.ApiException
import net.gardanex.getErrorMessage
import net.gardanex.getErrorMessageDefault
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNull
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.After
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.TestConfig
import java.io.ByteArrayInputStream
import java.io.IOException
import java.io.InputStream
import java.io.OutputStream

@RunWith(RobolectricTestRunner::class)
class UtilJobsTest {
    /**
     * A fixed channel, so each query parameter can be matched to the value it came from.
     */
    private val channel = object : ChannelInfo {
        override val channelId = "c1"
        override val platformId = "p1"
        override val appId = "a1"
    }

    @Before
    fun setUp() {
        MMKV.initialize(App.getContext())
    }

    @After
    fun tearDown() = TestConfig.clearGlobal()

    @Test
    fun channelParamsCarryTokenOnlyWhenSignedIn() {
        val plain = Uri.parse(appendChannelParams("http://h/p?x=1", channel))
        // The existing x=1 must survive after the channel parameters are appended.
        assertEquals("1", plain.getQueryParameter("x"))
        assertEquals("c1", plain.getQueryParameter("channelid"))
        assertEquals("p1", plain.getQueryParameter("platformid"))
        assertEquals("a1", plain.getQueryParameter("appid"))
        // versioncode is only checked to be non-empty, so its exact value is not pinned.
        assertTrue(plain.getQueryParameter("versioncode")!!.isNotEmpty())
        // There is no token while no user has one. After a User with token t9 is saved through
        // update, the next URL carries token=t9.
        assertNull(plain.getQueryParameter("token"))
        User().apply { token = "t9" }.update()
        assertEquals("t9", Uri.parse(appendChannelParams("http://h/p", channel)).getQueryParameter("token"))
        // A null URL gives an empty string, not null.
        assertEquals("", appendChannelParams(null, channel))
    }

    @Test
    fun platformParamsPopularizeAndBaseUrl() {
        val uri = Uri.parse(appendPlatformParams("http://h/p", channel))
        // Platform parameters use the short names id for the app id and pid for the platform id.
        assertEquals("a1", uri.getQueryParameter("id"))
        assertEquals("p1", uri.getQueryParameter("pid"))
        assertEquals("", appendPlatformParams(null, channel))
        // With null the URL comes back unchanged; with abc it gains s=3&i=abc.
        assertEquals("http://h/p", "http://h/p".popularizeUrlParam(null))
        assertEquals("http://h/p?s=3&i=abc", "http://h/p".popularizeUrlParam("abc"))
        // A single query becomes one b parameter with exactly this value. Without a query, or with
        // more than one ?, the string is returned unchanged.
        assertEquals("a?b=eD0x%0A", "a?x=1".baseUrl())
        assertEquals("a", "a".baseUrl())
        assertEquals("a?x?y", "a?x?y".baseUrl())
    }

    @Test
    fun manifestAndConfigComeFromRaw() {
        val props = loadManifest(App.getContext())
        // loadManifest caches, so a second call returns the same Properties instance.
        assertSame(props, loadManifest(App.getContext()))
        assertEquals("default_config", props.getProperty("app_config"))
    }

    @Test
    fun safeStreamsWrapOnceAndSwallowErrors() {
        val broken = object : InputStream() {
            override fun read(): Int = throw IOException("gone")
        }
        val safeIn = broken.safeStream()
        // Reading through a broken stream yields -1 instead of throwing. Wrapping a stream that is
        // already safe returns it unchanged, and a working stream still reads its byte.
        assertTrue(safeIn is SafeInputStream)
        assertSame(safeIn, safeIn.safeStream())
        assertEquals(-1, safeIn.read())
        assertEquals('a'.code, ByteArrayInputStream(byteArrayOf('a'.code.toByte())).safeStream().read())
        val failing = object : OutputStream() {
            override fun write(b: Int) = throw IOException("full")
        }
        val safeOut = failing.safeStream() as SafeOutputStream
        assertSame(safeOut, safeOut.safeStream())
        // The failed write is swallowed and only recorded through hasError.
        safeOut.write(1)
        assertTrue(safeOut.hasError)
    }

    @Test
    fun keepCheckNeedsWindowLimitsModeAndInterval() {
        // lastCheckTime is a private top-level field reached by reflection; its saved value is put
        // back in finally.
        val last = Class.forName("app.keep.KeepCheckerKt").getDeclaredField("lastCheckTime").apply { isAccessible = true }
        val saved = last.getLong(null)
        // check zeroes lastCheckTime before each call, so only the bean and the stored flags
        // decide the result.
        val check = { bean: STKeepBean -> last.setLong(null, 0); bean.isEffectivity2(App.getContext()) }
        try {
            val now = System.currentTimeMillis()
            val bean = STKeepBean(c1 = now - 1000, c2 = 3600, v2b1 = 1, v2m = "A1,B2")
            // c1 a second in the past, c2 of 3600, v2b1 of 1 and v2m of A1,B2 together pass.
            assertTrue(check(bean))
            // within three minutes of the last check
            assertFalse(bean.isEffectivity2(App.getContext()))
            // c1 a minute in the future fails, and so does v2m with only B2.
            assertFalse(check(STKeepBean(c1 = now + 60_000, c2 = 3600, v2b1 = 1, v2m = "A1")))
            assertFalse(check(STKeepBean(c1 = now - 1000, c2 = 3600, v2b1 = 1, v2m = "B2")))
            // Writing st_keep_show_2 = 1 into the default prefs makes the same bean that passed
            // before fail.
            App.getContext().getSharedPreferences("mmkv.default", Context.MODE_PRIVATE).edit().putInt("st_keep_show_2", 1).commit()
            assertFalse(check(bean))
        } finally {
            last.setLong(null, saved)
        }
    }

    @Test
    fun errorMessagesPreferApiMessage() {
        // An ApiException's own message wins; any other throwable or null gets the fallback.
        // getErrorMessageDefault falls back to the default network error string.
        assertEquals("bad", getErrorMessage(ApiException(1, "bad"), "fallback"))
        assertEquals("fallback", getErrorMessage(IOException("x"), "fallback"))
        assertEquals("fallback", getErrorMessage(null, "fallback"))
        assertEquals(App.getContext().getString(com.lanlatra.basic.R.string.request_network_default_error_msg),
            getErrorMessageDefault(IOException("x")))
    }
}
