/*
 * Offers to download an offline voice package, starts the download through c.b.a.e.a_2 and passes
 * itself in as the c.b.a.d.b_2 implementation. Its overrides start and a set the button text to a
 * percentage, install the received file, or report failure. On success the file is copied to the
 * TTS zip location and installed, and the outcome is shown in a ConfirmDialog whose confirm button
 * calls listen. Back cannot cancel the dialog, so it closes only through the cancel button or
 * showResult, and both go through the overridden dismiss.
 */
package reader.menu.dialog

import android.content.Context
import android.view.View
import ui.dialog.BaseDialog
import ui.dialog.ConfirmDialog
import util.FileUtils
import util.ResUtils
import app.skin.ThemeUtils
import com.app.tts.offline.TtsOfflinePkgManager
import com.lanlatra.basic.widget.SimpleTextView
import com.lanlatra.novel.modules_reader.R
import com.lanlatra.repository.bean.AppConfig
import com.lanlatra.simple_skin_lib.R as SkinR
import java.io.File

/**
 * 下载语音包
 */
class VoicePackageDialog(context: Context, val listen: () -> Unit) : BaseDialog(context,
        if (ThemeUtils.isNightMode()) SkinR.style.AppTheme_Dialog_Night else SkinR.style.AppTheme_Dialog), c.b.a.d.b_2 {

    private val downloadView: SimpleTextView
    private val cancelView: SimpleTextView
    val packageSize = "6.2M"

    init {
        setCancelable(false)
        setContentView(R.layout.dialog_voice_package)
        downloadView = findViewById(R.id.tv_download)
        cancelView = findViewById(R.id.tv_cancel)
        downloadView.text = context.getString(R.string.download_offline_voice_pkg, packageSize)
        downloadView.setOnClickListener {
            val options = c.b.a.b.a_2()
            options.b(false)
            options.a(false)
            options.a(this)
            options.c(false)
            val manager = c.b.a.e.a_2.a(context)
            manager.a("voice_pkg.pkg.apk")
            manager.b(AppConfig.getAppConfig().getVoicePkgUrl())
            manager.a(R.mipmap.ic_launcher)
            manager.a(options)
            manager.d()
            // Disabled after the first tap so this dialog cannot start the download a second time.
            downloadView.isEnabled = false
        }
        cancelView.setOnClickListener {
            listen()
            dismiss()
        }
    }

    override fun dismiss() {
        // Runs on every close path, including cancel and showResult, before the dialog itself is
        // dismissed.
        c.b.a.e.a_2.a(context).a()
        super.dismiss()
    }

    override fun start() {
        downloadView.text = context.getString(R.string.download_progress) + "0%"
    }

    /**
     * Example: progress 31 of max 62 gives 0.5 * 100 = 50%. With max 0, the double division yields
     * NaN or infinity instead of throwing, and toInt turns these into 0 or Int.MAX_VALUE.
     */
    override fun a(max: Int, progress: Int) {
        downloadView.text = context.getString(R.string.download_progress) +
                ((progress / max.toDouble()) * 100).toInt().toString() + "%"
    }

    override fun a(apk: File) {
        val pkg = TtsOfflinePkgManager.getTtsZipFile(context)
        // Installation is attempted only if the copy succeeded. pkg!! throws if no zip file
        // location is returned.
        if (FileUtils.copy(apk, pkg!!) &&
                TtsOfflinePkgManager.installTtsPackage(context)) {
            showResult(1)
        } else {
            showResult(3)
        }
    }

    override fun a(e: Exception) {
        showResult(2)
    }

    // result: 1 success, 2 download error, 3 handling of the downloaded package failed
    fun showResult(result: Int) {
        val confirmDialog = ConfirmDialog(context)
        confirmDialog.setTitle(
                when (result) {
                    1 -> R.string.download_voice_pkg_success
                    else -> R.string.download_voice_pkg_fail
                })
        confirmDialog.setSubTitle(ResUtils.getString(context, R.string.tips))
        confirmDialog.setNoText(ResUtils.getString(context, R.string.cancel))
        confirmDialog.setNoClickListener(View.OnClickListener { confirmDialog.dismiss() })
        confirmDialog.setYesText(ResUtils.getString(context, R.string.start_listen_book))
        confirmDialog.setYesClickListener(View.OnClickListener {
            confirmDialog.dismiss()
            listen()
        })
        confirmDialog.setCanceledOnTouchOutside(false)
        // Results 2 and 3 share the failure title. Either way this dialog closes before the result
        // dialog shows, and its confirm button still calls listen.
        this.dismiss()
        confirmDialog.show()
    }
}
