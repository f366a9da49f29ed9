package app.reader

import com.lanlatra.basic.app.App
import com.lanlatra.basic.global.Global
import com.lanlatra.basic.global.observeGlobal
import com.lanlatra.novel.sharebean.ReadingPref
import com.lanlatra.novel.sharebean.reader.Bookmark
import com.lanlatra.novel.sharebean.reader.CollBookBean
import com.tencent.mmkv.MMKV
import org.junit.Assert.assertEquals
import org.junit.Assert.assertFalse
import org.junit.Assert.assertTrue
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import ui.service.ServiceHub

@RunWith(RobolectricTestRunner::class)
class LocalBookStoreTest {

    private fun book(id: String) = CollBookBean().apply { this.id = id; title = "书$id" }

    @Test
    fun shelfKeepsNewestFirstAndTellsSubscribers() {
        val store = LocalBookStore(App.getContext())
        val seen = mutableListOf<List<String>>()
        val listener: (List<CollBookBean>) -> Unit = { books -> seen.add(books.map { it.id }) }
        store.subscribe(listener, true)
        store.addToBookshelf(book("1001"))
        store.addToBookshelf(book("1002"))
        store.addToBookshelf(book("1001"))
        assertEquals(listOf(emptyList(), listOf("1001"), listOf("1002", "1001"), listOf("1001", "1002")), seen)
        assertTrue(store.isInBookshelf("1002"))
        store.removeFromBookshelf("1002")
        assertFalse(store.isInBookshelf("1002"))
        store.unsubscribe(listener)
        store.removeFromBookshelf("1001")
        assertEquals(4 + 1, seen.size)
        store.addToBookshelf(book("1003"))
        LocalBookStore(App.getContext()).subscribe({ books -> assertEquals(listOf("1003"), books.map { it.id }) }, true)
    }

    @Test
    fun bookmarksArePerBookAndNotDoubled() {
        val store = LocalBookStore(App.getContext())
        val mark = Bookmark(2, 3, "第3章", 1L)
        store.addBookmark("1001", mark)
        store.addBookmark("1001", mark.copy(time = 2L))
        store.addBookmark("1001", Bookmark(4, 0))
        assertEquals(2, store.getBookmarks("1001").size)
        assertTrue(store.getBookmarks("1002").isEmpty())
        store.removeBookmark("1001", mark)
        assertEquals(listOf(Bookmark(4, 0)), LocalBookStore(App.getContext()).getBookmarks("1001"))
    }

    @Test
    fun serviceHubHandsTheStoreToWaitingCallers() {
        var got: LocalBookStore? = null
        ServiceHub.register(LocalBookStore::class.java) { got = it }
        ServiceHub.register(LocalBookStore.instance) { addToBookshelf(book("1002")) }
        assertTrue(got === LocalBookStore.instance && got!!.isInBookshelf("1002"))
        LocalBookStore.instance.removeFromBookshelf("1002")
    }

    @Test
    fun globalPersistsAndNotifiesUntilDestroyed() {
        MMKV.initialize(App.getContext())
        val owner = object : LifecycleOwner {
            val registry = LifecycleRegistry(this)
            override fun getLifecycle(): Lifecycle = registry
        }
        owner.registry.currentState = Lifecycle.State.CREATED
        val genders = mutableListOf<Int>()
        Global.getInstance().put(ReadingPref::class.java, ReadingPref(1))
        owner.observeGlobal(ReadingPref::class.java, object : Global.Observer<ReadingPref>() {
            override fun onChanged(data: ReadingPref) {
                genders.add(data.gender)
            }
        })
        Global.getInstance().put(ReadingPref::class.java, ReadingPref(2))
        owner.registry.currentState = Lifecycle.State.DESTROYED
        Global.getInstance().put(ReadingPref::class.java, ReadingPref(1))
        assertEquals(listOf(1, 2), genders)
        val stored = MMKV.defaultMMKV().decodeString("global_" + ReadingPref::class.java.name)
        assertTrue(stored!!.contains("\"gender\":1"))
    }
}
