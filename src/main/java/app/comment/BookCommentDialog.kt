/*
 * Shows a bottom sheet dialog in which the user rates a book with stars and writes a comment,
 * which is sent through a CommentPresenter. The dialog is its own LifecycleOwner: show, onCreate
 * and dismiss drive the registry, so lifecycle-aware code tied to it sees it created, resumed and
 * destroyed. The companion's showDialog blocks a second dialog while one is showing. After
 * dismissal, callers read isSubmitted, commentContent and mark. Star tips are parsed once from a
 * raw resource and matched to the current mark.
 */
package app.comment

import android.content.Context
import android.graphics.drawable.GradientDrawable
import android.os.Build
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.LifecycleRegistry
import net.gardanex.getErrorMessageDefault
import app.novel.basic.presenter.PresenterBinding
import ui.util.adjustInputMode
import ui.util.getScreenHeight
import app.util.ResourceParser
import ui.util.setHeight
import ui.util.setTextRes
import ui.util.setWidth
import ui.util.showKeyboard
import util.DisplayUtils
import util.ToastUtils
import app.novel.main.modules.bookstore.mvp.CommentPresenterImpl
import app.novel.main.modules.bookstore.mvp.CommentPresenter
import app.novel.main.modules.bookstore.mvp.CommentView
import app.skin.ThemeUtils
import com.google.android.material.bottomsheet.BottomSheetDialog
import com.google.android.material.bottomsheet.BottomSheetBehavior
import com.lanlatra.basic.mvp.PresenterProviders
import com.lanlatra.basic.widget.LoadingPointView
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.basic.widget.Star
import com.lanlatra.novel.modules.bookstore.bean.StarTips
import com.lanlatra.novel.modules_bookstore.R
import com.lanlatra.novel.sharebean.NovelDetail
import org.jetbrains.anko.dimen
import java.lang.ref.WeakReference

@PresenterBinding(CommentPresenterImpl::class)
class BookCommentDialog(
    context: Context,
    private val novelDetail: NovelDetail,
    mark: Float
) : BottomSheetDialog(
    context,
    if (ThemeUtils.isNightMode()) {
        /**
         * The theme is chosen once, at construction, from the night-mode setting.
         */
        R.style.BaseDialog_BottomSheet_Comment_Night
    } else R.style.BaseDialog_BottomSheet_Comment
), LifecycleOwner, View.OnClickListener, CommentView {

    companion object {

        /**
         * Held weakly so the companion does not keep a finished dialog alive.
         */
        private var currentDialog: WeakReference<BookCommentDialog>? = null

        /**
         * Returns null while a previous dialog is still showing; it does not call show, so the
         * caller must.
         */
        fun showDialog(
            context: Context,
            detail: NovelDetail,
            mark: Float
        ): BookCommentDialog? {
            val activeDialog = currentDialog?.get()
            if (activeDialog != null && activeDialog.isShowing) return null
            val commentDialog = BookCommentDialog(context, detail, mark)
            currentDialog = WeakReference(commentDialog)
            return commentDialog
        }
    }

    private val lifecycleRegistry = LifecycleRegistry(this)

    // Fetched lazily, on the first submit, from the first presenter PresenterProviders holds for
    // this dialog.
    private val presenter by lazy(LazyThreadSafetyMode.NONE) {
        PresenterProviders.of(this).get(0) as CommentPresenter
    }

    private var starTipsCache: List<StarTips>? = null

    // The content view has to be set before the views below are looked up
    init {
        setContentView(R.layout.dialog_book_comment_review)
        findViewById<View>(R.id.iv_close)!!.setOnClickListener(this)
    }

    // Property initializers run in declaration order after the first init block, so these lookups
    // find the inflated views; a missing id throws on the !!.
    private val rootView = findViewById<View>(R.id.cl_rootview)!!

    private val submitButton = findViewById<SimpleTextView>(R.id.tv_submit)!!

    private val commentInput = findViewById<EditText>(R.id.et_comment)!!

    private val loadingView = findViewById<LoadingPointView>(R.id.point_view)!!

    private val starView = findViewById<Star>(R.id.star)!!

    private val starTipsView = findViewById<SimpleTextView>(R.id.tv_star_tips)!!

    // Becomes true only on a successful publish.
    var isSubmitted = false
        private set


    // Recorded when submit is pressed, before the request result is known.
    var commentContent: String? = null
        private set

    // Kept in sync with the star view by updateStarTips.
    var mark: Float = mark
        private set

    init {
        rootView.setWidth(ViewGroup.LayoutParams.MATCH_PARENT)
        // Example: a 2000px screen minus a 60px status bar and a 150px toolbar height gives a
        // sheet of 1790px.
        val sheetHeight = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            context.getScreenHeight() - DisplayUtils.getStatusBarHeight(context)
        } else {
            context.getScreenHeight()
        }
        val targetHeight = sheetHeight - context.dimen(R.dimen.toolbar_default_height)
        rootView.setHeight(targetHeight)
        submitButton.setOnClickListener(this)
        val behavior = BottomSheetBehavior.from(findViewById<View>(R.id.design_bottom_sheet)!!)
        // With collapsing skipped and the peek height equal to the full height, the sheet opens
        // fully expanded and dismisses without a collapsed stop.
        behavior.skipCollapsed = true
        behavior.peekHeight = targetHeight
        starView.mark = mark
        // Fills the tip for the starting mark before the listener covers later changes.
        updateStarTips()
        starView.setStarChangeLister {
            updateStarTips()
        }
        // Prefills the comment the book detail already carries.
        commentInput.setText(novelDetail.comment_content)
        commentInput.showKeyboard()
        if (ThemeUtils.isNightMode()) {
            ((commentInput.background as? GradientDrawable)?.mutate() as? GradientDrawable)?.let {
                it.setColor(0xFFCCCCCC.toInt())
                commentInput.background = it
            }
            commentInput.setHintTextColor(0xFF999999.toInt())
        }
    }

    // Moves the lifecycle through pause, stop and destroy before the window goes away; a
    // successful submit also ends here.
    override fun dismiss() {
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_PAUSE)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_STOP)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_DESTROY)
        super.dismiss()
    }

    override fun getLifecycle(): Lifecycle = lifecycleRegistry

    // super.show() triggers onCreate and so ON_CREATE on first show; ON_START and ON_RESUME
    // follow it.
    override fun show() {
        super.show()
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_START)
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_RESUME)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        commentInput.adjustInputMode(window)
        // ON_CREATE comes from here, before show emits ON_START and ON_RESUME.
        lifecycleRegistry.handleLifecycleEvent(Lifecycle.Event.ON_CREATE)
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.tv_submit -> submitComment()
            R.id.iv_close -> dismiss()
        }
    }

    override fun onCommentSubmitted() {
        isSubmitted = true
        ToastUtils.show(context, R.string.publish_comment_success)
        dismiss()
    }

    override fun onRequestStart(data: Any?) {
        loadingView.visibility = View.VISIBLE
        // Disabling the button while a request runs stops repeat submits; onRequestEnd enables it
        // again.
        submitButton.isEnabled = false
        submitButton.setTextRes(R.string.publishing)
    }

    override fun onRequestEnd(data: Any?) {
        loadingView.visibility = View.GONE
        submitButton.isEnabled = true
        submitButton.setTextRes(R.string.publish)
    }

    override fun onRequestError(throwable: Throwable?, data: Any?) {
        // Errors only show a toast, and the dialog stays open for another attempt.
        ToastUtils.show(context, getErrorMessageDefault(throwable))
    }

    private fun submitComment() {
        commentContent = commentInput.text.toString()
        // Sends the typed text and the star view's current mark.
        presenter.publishComment(
            novelDetail.id,
            commentInput.text.toString(),
            starView.mark
        )
    }

    private fun updateStarTips() {
        mark = starView.mark
        val tipText = getStarTips()
            ?.firstOrNull { it.score == mark }?.text
        starTipsView.setText(tipText)
    }

    fun getStarTips(): List<StarTips>? {
        // Parsed only once; if parsing yields null, it is tried again on the next call.
        if (starTipsCache == null) {
            starTipsCache = ResourceParser.parseRaw(context,
                R.raw.comment_star_tips, StarTipsListType().type
            )
        }
        return starTipsCache
    }
}
