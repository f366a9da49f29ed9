package app.index.bookshelf

import android.view.View
import androidx.recyclerview.widget.RecyclerView
import app.reader.LocalBookStore
import com.lanlatra.novel.sharebean.reader.CollBookBean
import testsupport.idle

/** Puts exactly [ids] on the bookshelf (first id first). */
fun shelveBooks(vararg ids: String) {
    val store = LocalBookStore.instance
    // Empties the shelf first, so only the given ids remain; calling with no ids just clears it.
    store.books.forEach { store.removeFromBookshelf(it.id) }
    // Reversed because each add goes to the front (newest first), so the first id ends up on top.
    ids.reversed().forEach { id ->
        store.addToBookshelf(CollBookBean().apply { this.id = id; title = "书$id"; chapterCount = 8; lastChapter = "第8章" })
    }
}

/** Clicks the row at [position] of [list] after laying it out. */
fun RecyclerView.clickRow(position: Int) {
    // Without a measure and layout pass no rows are bound, and the view holder lookup below
    // returns null.
    measure(View.MeasureSpec.makeMeasureSpec(1080, View.MeasureSpec.EXACTLY), View.MeasureSpec.makeMeasureSpec(1920, View.MeasureSpec.EXACTLY))
    layout(0, 0, 1080, 1920)
    findViewHolderForAdapterPosition(position)!!.itemView.performClick()
    idle()
}
