/*
 * Sets up an update prompt from dialog_main_update. The views are found once in the constructor,
 * so the setters work before show(). onCreate sizes the window to four fifths of the screen width,
 * e.g. 864 px on a 1080 px screen. setDownloading swaps the confirm button for the progress bar
 * and its percentage text. setProgress then writes the bar value and a text such as "42%", and the
 * downloading flag tells callers which state is showing.
 */
package index.home.dialog

import android.app.Dialog
import android.content.Context
import android.os.Bundle
import android.view.View
import android.view.ViewGroup
import android.widget.ProgressBar
import android.widget.TextView
import com.lanlatra.basic.R

/**
 * New-version dialog: headline, notes, a confirm button that turns into a progress bar while
 * downloading; a forced update has no close button.
 */
class UpdateDialog(context: Context) : Dialog(context, R.style.MainUpdateDialog) {
    private val headlineView: TextView
    private val contentView: TextView
    private val confirmView: TextView
    private val closeView: View
    private val progressBar: ProgressBar
    private val progressText: TextView

    var downloading = false
        private set

    init {
        setContentView(R.layout.dialog_main_update)
        headlineView = findViewById(R.id.tv_update_headline)
        contentView = findViewById(R.id.tv_update_content)
        confirmView = findViewById(R.id.tv_update_confirm)
        closeView = findViewById(R.id.iv_update_close)
        progressBar = findViewById(R.id.pb_update_progress)
        progressText = findViewById(R.id.tv_update_progress)
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        window?.setLayout(context.resources.displayMetrics.widthPixels * 4 / 5, ViewGroup.LayoutParams.WRAP_CONTENT)
    }

    fun setConfirmText(text: String) {
        confirmView.text = text
    }

    fun setHeadline(text: String) {
        headlineView.text = text
    }

    fun setContent(text: String?) {
        contentView.text = text
    }

    fun setForce(force: Boolean) {
        // Only the close view is hidden; whether the dialog can be cancelled in other ways is not
        // changed here.
        closeView.visibility = if (force) View.GONE else View.VISIBLE
    }

    fun setOnConfirmClickListener(listener: View.OnClickListener) {
        confirmView.setOnClickListener(listener)
    }

    fun setOnCloseClickListener(listener: View.OnClickListener) {
        closeView.setOnClickListener(listener)
    }

    fun setDownloading(downloading: Boolean) {
        this.downloading = downloading
        confirmView.visibility = if (downloading) View.GONE else View.VISIBLE
        progressBar.visibility = if (downloading) View.VISIBLE else View.GONE
        // Keeps the percentage text shown and hidden together with the bar.
        progressText.visibility = progressBar.visibility
        // Resets to 0 so that a progress value left from an earlier download is not shown.
        if (downloading) setProgress(0)
    }

    fun setProgress(progress: Int) {
        progressBar.progress = progress
        progressText.text = "$progress%"
    }
}
