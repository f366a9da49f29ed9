/*
 * Shared setup for the reader tests. setUp starts TestServer, writes a config JSON with the
 * reader's switches and drops the PageCache singleton; the open overloads start ReaderActivity
 * from an intent or a CollBookBean and wait until a page is laid out. setUp must run before open
 * so that the activity reads this config and gets a fresh PageCache.
 */
package reader

import android.content.Intent
import app.core.reader.modules.book.db.PageCache
import org.robolectric.RuntimeEnvironment
import com.lanlatra.novel.modules.reader.ui.ReaderActivity
import com.lanlatra.novel.sharebean.reader.CollBookBean
import org.robolectric.Robolectric
import testsupport.TestServer
import testsupport.TestConfig
import testsupport.waitUntil

/** Reader tests: a config with the reader's switches, the server, and a reader opened on a book. */
object ReaderTestSupport {
    /**
     * extra is pasted just before the closing brace, so it must begin with a comma and hold
     * further JSON members.
     */
    fun setUp(extra: String = "") {
        TestServer.ensureStarted()
        val json = "{\"adPlatform\":\"csj\",\"adConfigs\":{\"csjAdAppid\":\"5001\"},\"androidAdConfig\":{" +
            "\"listenToWatchAd\":{\"adId\":\"9012\"},\"readInterceptAd\":{\"adId\":\"9007\"}}," +
            "\"chapterUnlockOpen\":true,\"freeChapterCount\":2,\"unlockChapterCount\":3,\"unlockReadMinutes\":30,\"readTimeRewardEnabled\":true," +
            "\"listenTimeLimitOpen\":true,\"listenFreeMinutes\":1,\"voicePkgUrl\":\"files/voice_pkg.zip\"$extra}"
        TestConfig.set(json)
        // PageCache keeps the context it was first made with: each test gets its own.
        PageCache::class.java.getDeclaredField("instance").apply { isAccessible = true }
            .run { (get(null) as PageCache?)?.close(); set(null, null) }
    }

    fun book(id: String = "1001") = CollBookBean().apply {
        this.id = id
        title = "书$id"
        chapterCount = 8
    }

    fun open(intent: Intent): ReaderActivity {
        val activity = Robolectric.buildActivity(ReaderActivity::class.java, intent).setup().get()
        // runCatching covers a presenter or page loader that is not ready yet; any exception
        // counts as no page shown.
        waitUntil("page shown") { activity.presenter.let { p -> runCatching { p.mPageLoader.pages.isNotEmpty() }.getOrDefault(false) } }
        return activity
    }

    /**
     * Passes the book and the chapter position as extras to the intent overload.
     */
    fun open(book: CollBookBean, chapterPos: Int = 0): ReaderActivity = open(
        Intent(RuntimeEnvironment.getApplication(), ReaderActivity::class.java)
            .putExtra("coll_book", book).putExtra("book_chapter_pos", chapterPos)
    )
}
