/*
 * Checks that fetchReadTotal for a book id the TestServer does not know reports through the error
 * listener, with an ApiException carrying code 404 and its message.
 */
package base.net

import app.index.presenter.IndexModelImpl
import com.lanlatra.novel.modules.index.bean.ReadToTalBean
import net.gardanex.ApiException
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import testsupport.TestServer
import testsupport.waitUntil

@RunWith(RobolectricTestRunner::class)
class IndexModelImplTest {

    @Test
    fun readTotalOfUnknownBookIsApiError() {
        TestServer.ensureStarted()
        var error: Throwable? = null
        IndexModelImpl().fetchReadTotal(9999L, ApiUtils.request<ReadToTalBean>(
            successListener = { _, _ -> error = AssertionError("answered") }, errorListener = { _, e -> error = e }))
        // The success listener also sets error, so the wait ends on either answer, and the cast
        // below fails if success came first.
        waitUntil("answer") { error != null }
        assertEquals(404, (error as ApiException).code)
        assertEquals("not found", error!!.message)
    }
}
