/*
 * Shows a prompt that back presses cannot close for a locked chapter. The unlock button plays a
 * reward video through the reader activity, and the cancel button closes the dialog and reports
 * the choice.
 */
package app.core.reader.modules.book.presenter.dialog

import android.content.Context
import android.widget.TextView
import app.reader.presenter.showRewardVideo
import com.lanlatra.basic.R
import com.lanlatra.novel.modules.reader.ui.ReaderActivity
import com.lanlatra.repository.bean.AppConfig
import ui.dialog.BaseDialog
import util.ContextUtils

/**
 * Asks to watch a reward video for a locked chapter; the reward unlocks it.
 */
class UnlockDialog(
    context: Context,
    chapterIndex: Int,
    private val onCancel: () -> Unit,
    private val onUnlock: () -> Unit
) : BaseDialog(context) {

    init {
        setCancelable(false)
        setContentView(R.layout.dialog_unlock_chapter)
        // The title shows the chapter 1-based, so index 4 reads as chapter 5, next to the
        // configured unlock count.
        findViewById<TextView>(R.id.tv_unlock_title).text =
            context.getString(R.string.reader_unlock_title, chapterIndex + 1, AppConfig.getAppConfig().getUnlockChapterCount())
        findViewById<TextView>(R.id.tv_unlock).setOnClickListener {
            val activity = ContextUtils.getActivity(context, ReaderActivity::class.java)
            // If no ReaderActivity lies behind the context, the tap does nothing; in the video's
            // callback, onUnlock runs before dismiss.
            if (activity != null) showRewardVideo(activity) {
                onUnlock()
                dismiss()
            }
        }
        findViewById<TextView>(R.id.tv_unlock_cancel).setOnClickListener {
            dismiss()
            onCancel()
        }
    }
}
