package base.net

import app.index.presenter.IndexModelImpl
import com.lanlatra.novel.modules.index.bean.ReadToTalBean
import com.lanlatra.novel.modules.index.bean.UpdateBean
import com.lanlatra.novel.sharebean.UserIndex
import config.ApiConfig
import net.gardanex.ApiException
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertNotNull
import org.junit.Assert.assertTrue
import org.junit.Before
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import server.StubServer
import testsupport.TestServer
import java.io.IOException

@RunWith(RobolectricTestRunner::class)
class IndexModelImplTest {
    private val model = IndexModelImpl()

    @Before
    fun setUp() {
        TestServer.ensureStarted()
    }

    @Test
    fun userIndexLoads() {
        val (resp, error) = awaitResult<UserIndex> { model.fetchUserIndex(it) }
        assertEquals(null, error)
        assertNotNull(resp!!.data)
    }

    @Test
    fun updateInfoShowsNotForcedWithDownloadUrl() {
        val (resp, _) = awaitResult<UpdateBean> { model.fetchUpdateInfo(100, "1.0.0", it) }
        val bean = resp!!.data!!
        assertTrue(bean.isShow())
        assertFalse(bean.isForce())
        assertEquals(ApiConfig.Instance.get() + "files/app-update.apk", bean.getUrl())
    }

    @Test
    fun readTotalOfKnownBook() {
        val (resp, _) = awaitResult<ReadToTalBean> { model.fetchReadTotal(1001L, it) }
        assertEquals(1800L, resp!!.data!!.getReadTime())
        assertEquals(36000L, resp.data!!.getTotalReadTime())
    }

    @Test
    fun readTotalOfUnknownBookIsApiError() {
        val (resp, error) = awaitResult<ReadToTalBean> { model.fetchReadTotal(9999L, it) }
        assertEquals(null, resp)
        assertEquals(404, (error as ApiException).code)
        assertEquals("not found", error.message)
    }

    @Test
    fun stoppedServerGivesTransportErrors() {
        val base = System.getProperty(ApiConfig.PROPERTY)
        val stopped = StubServer.start(0).also { it.stop() }
        System.setProperty(ApiConfig.PROPERTY, stopped.baseUrl())
        try {
            assertTrue(awaitResult<UserIndex> { model.fetchUserIndex(it) }.second is IOException)
            assertTrue(awaitResult<UpdateBean> { model.fetchUpdateInfo(1, "1", it) }.second is IOException)
            assertTrue(awaitResult<ReadToTalBean> { model.fetchReadTotal(1001L, it) }.second is IOException)
        } finally {
            System.setProperty(ApiConfig.PROPERTY, base)
        }
    }
}
