/*
 * Shows a floating card for the last-read book over a given root view, at most once, since canShow
 * is set false on the first loadAndShow and nothing here sets it back. The book comes from a
 * registered BookNavigator service, or from MMKV storage when there is no service, it declines, or
 * it returns null. The file-level floatViewRef and detachTaskRef hold the one card and its pending
 * delayed hide, and the companion methods share them. The card fades in, then HideRunnable hides
 * it after 5250 ms unless the close button or tryDetach removes it first.
 */
package app.index.floatview

import android.animation.Animator
import android.animation.AnimatorListenerAdapter
import android.content.Context
import android.util.Log
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.novel.modules_index.R
import com.lanlatra.novel.sharebean.LastReadBook
import com.tencent.mmkv.MMKV
import reader.api.BookNavigator
import ui.service.getService
import ui.util.bookCoverOptions
import ui.util.loadImage
import ui.util.removeFromParent
import java.lang.ref.WeakReference

/**
 * 上次阅读的书
 */
class LastReadBookFloatView {

    companion object {

        /**
         * Removes the stored delayed hide from the card's message queue. It returns early when
         * none is stored. If the card is already collected, it only clears the reference.
         */
        fun cancelDetach() {
            Log.i(TAG, "cancelDetach")
            val runnable = detachTaskRef?.get() ?: return
            floatViewRef?.get()?.removeCallbacks(runnable)
            detachTaskRef = null
        }

        /**
         * With animate true, the fade-out starts after 1500 ms; with false, it starts at once. The
         * method does nothing while no card is referenced.
         */
        fun tryDetach(animate: Boolean = true) {
            Log.i(TAG, "tryDetach")
            val floatView = floatViewRef?.get() ?: return
            // Clears any earlier pending hide, so repeated calls leave only one scheduled.
            cancelDetach()

            if (animate) {
                val action = Runnable {
                    hideFloatView(floatView)
                }
                // Kept so that cancelDetach can take this exact Runnable back out of the view's
                // queue.
                detachTaskRef = WeakReference(action)
                floatView.postDelayed(action, 1500L)
            } else {
                hideFloatView(floatView)
            }
        }

        fun loadAndShow(rootView: ViewGroup) {
            // The flag flips before the query, so later calls return even when this query finds no
            // book.
            if (!canShow) return
            canShow = false
            // The callback may run later. The card is built only for a non-null book while the
            // root is still attached, and any error while building it is swallowed.
            queryWithPlugin(rootView.context) { book ->
                if (book != null && rootView.isAttachedToWindow) {
                    try {
                        showFloatView(rootView, book)
                    } catch (ignore: Throwable) {
                    }
                }
            }
        }

        private fun showFloatView(rootView: ViewGroup, book: LastReadBook) {
            val context = rootView.context
            // Reuses the card while it is still referenced. A new one is inflated with rootView
            // for layout params, but is not attached yet.
            val view = floatViewRef?.get() ?: kotlin.run {
                LayoutInflater.from(context).inflate(R.layout.layout_last_read_book_float_view, rootView, false).also {
                    floatViewRef = WeakReference(it)
                }
            }
            // Moves an existing card under this root when it sits elsewhere, and adds a new card.
            if (view.parent != rootView) {
                view.removeFromParent()
                rootView.addView(view)
            }
            view.findViewById<ImageView>(R.id.iv_cover).loadImage(book.bookBean.cover) {
                bookCoverOptions(context)
            }
            view.findViewById<TextView>(R.id.tv_name).text = book.bookBean.title
            // The shown number is chapterPos + 1, with -1 treated as 0. For example, pos 4 shows 5
            // and pos -1 shows 1.
            view.findViewById<TextView>(R.id.tv_last_read_chapter).text =
                context.getString(R.string.read_last_book_chapter, (if (book.chapterPos == -1) 0 else book.chapterPos) + 1)

            view.findViewById<View>(R.id.spv_close).setOnClickListener {
                tryDetach(false)
            }

            val clickJump = View.OnClickListener {
                ARouter.getInstance().build("/reader/detail")
                        .withString("book_id", book.bookBean.bookId)
                        .withSerializable("coll_book", book.bookBean)
                        .apply {
                            // The chapter extras are sent only when chapterPos or chapterId is
                            // set, meaning not -1. Otherwise only the book is passed.
                            if (book.chapterPos != -1 || book.chapterId != -1) {
                                withInt("book_chapter_id", book.chapterId)
                                        .withInt("book_chapter_pos", book.chapterPos)
                            }
                        }
                        .navigation(context)
            }

            view.findViewById<View>(R.id.tv_continue_read).setOnClickListener(clickJump)
            view.setOnClickListener(clickJump)

            view.alpha = 0f
            view.animate()
                .alpha(1f)
                .setDuration(250L)
                .start()

            // 5250 ms covers the 250 ms fade-in plus 5000 ms on screen. This Runnable is not
            // stored in detachTaskRef, so cancelDetach does not remove it.
            view.postDelayed(HideRunnable, 5250L)
        }


        /**
         * Fades the card out over 250 ms. When the fade ends, both references are cleared and the
         * view is detached, so the next showFloatView inflates a fresh card.
         */
        private fun hideFloatView(view: View) {
            view.alpha = 1f
            view.animate()
                .alpha(0f)
                .setDuration(250L)
                .setListener(object : AnimatorListenerAdapter() {
                    override fun onAnimationEnd(animation: Animator) {
                        floatViewRef = null
                        detachTaskRef = null
                        view.removeFromParent()
                    }
                })
                .start()
        }
    }
}


/**
 * A single shared instance that hides the card without the 1500 ms delay.
 */
private object HideRunnable : Runnable {
    override fun run() {
        LastReadBookFloatView.tryDetach(false)
    }
}

/**
 * One-shot gate for loadAndShow.
 */
private var canShow = true

private var floatViewRef: WeakReference<View>? = null
private var detachTaskRef: WeakReference<Runnable>? = null

private val TAG = "LastReadBookFloatView"

/**
 * Every path ends in one block call: stored book if there is no service; stored book if
 * loadLastReadBook returns false; otherwise the service's book, or the stored book when the
 * service delivers null.
 */
private fun queryWithPlugin(context: Context, block: (LastReadBook?) -> Unit) {
    val bookNavigator = getService(BookNavigator::class.java)
    if (bookNavigator == null) {
        block(loadStoredBook())
    } else {
        // Fall back to the locally stored book when the navigator gives nothing or does not handle the query
        if (!bookNavigator.loadLastReadBook(context) {
                    if (it == null) {
                        block(loadStoredBook())
                    } else {
                        block(it)
                    }
                }) {
            block(loadStoredBook())
        }
    }
}

private fun loadStoredBook(): LastReadBook? {
    // Returns null when nothing is stored under the key or when the stored book fails isValid.
    return MMKV.defaultMMKV().decodeParcelable("last_read_book", LastReadBook::class.java)?.takeIf { it.isValid }
}
