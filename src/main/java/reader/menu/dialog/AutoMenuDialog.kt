/*
 * Shows the auto-read bottom menu as a full-screen dialog and hands all view work to the
 * AutoReaderLayout found in its layout; the setters only forward the page loader, listener and ad
 * helper to it. Auto-read state, speed and interval live in the companion object, so every
 * instance shares them and they outlive any one dialog.
 */
package reader.menu.dialog

import android.content.Context
import com.lanlatra.novel.modules.reader.widget.AutoReaderLayout
import com.lanlatra.novel.modules_reader.R
import reader.page.BottomAdvHelper
import reader.page.PageLoader
import ui.dialog.FullScreenMenuDialog
import ui.util.setTopMargin

class AutoMenuDialog(context: Context) : FullScreenMenuDialog(context) {

    private val readerLayout: AutoReaderLayout

    companion object {
        /**
         * 自动阅读是否正在进行中
         */
        private var autoPlaying: Boolean = false

        /**
         * The interval is fixed, so intervalMillis always returns 60 * 1000 = 60000.
         */
        private val intervalSeconds: Long = 60L

        private var speed: Float = 12f

        fun isAutoPlaying() = autoPlaying

        fun intervalMillis() = intervalSeconds * 1000

        /**
         * With the default speed of 12 this returns 1.2; setSpeed changes the base value that is
         * divided by 10.
         */
        fun speedFactor() = speed / 10f

        fun setAutoPlaying(autoPlaying: Boolean) {
            this.autoPlaying = autoPlaying
        }

        fun setSpeed(speed: Float) {
            this.speed = speed
        }

    }

    init {
        // A dim amount of 0 keeps the page behind the menu fully visible.
        window!!.setDimAmount(0F)

        setContentView(R.layout.layout_reader_bottom_menu_auto_lazy)
        readerLayout = findViewById(R.id.rsl)
        readerLayout.setDialog(this)
    }

    fun setPageLoader(pageLoader: PageLoader) {
        readerLayout.setMPageLoader(pageLoader)
    }

    fun setOtherListener(l: (Any) -> Unit) {
        readerLayout.setOtherListener(l)
    }

    override fun setContainerOffset(offset: Int) {
        readerLayout.mClContainer.setTopMargin(offset)
    }

    fun setBottomAdvHelper(helper: BottomAdvHelper?) {
        readerLayout.setBottomAdvHelper(helper)
    }

}
