/*
 * Shows the reader settings menu as an undimmed full-screen dialog. It forwards the page loader,
 * listeners and ad helper to the ReaderSettingLayout in its layout, which also receives a
 * reference back to this dialog. Dismissing releases that layout first.
 */
package reader.menu.dialog

import android.content.Context
import com.lanlatra.novel.modules.reader.widget.ReaderSettingLayout
import com.lanlatra.novel.modules_reader.R
import reader.page.BottomAdvHelper
import reader.page.PageLoader
import ui.dialog.FullScreenMenuDialog
import ui.util.setTopMargin

/**
 * 设置菜单
 */
class SettingMenuDialog(context: Context) : FullScreenMenuDialog(context) {

    private val readerLayout: ReaderSettingLayout

    init {
        window!!.setDimAmount(0F)

        setContentView(R.layout.layout_reader_bottom_menu_setting_lazy)
        readerLayout = findViewById(R.id.rsl)
        readerLayout.setDialog(this)

    }

    fun setPageLoader(pageLoader: PageLoader) {
        readerLayout.setMPageLoader(pageLoader)
    }

    override fun dismiss() {
        // release runs on every dismiss, before the base class closes the dialog.
        readerLayout.release()
        super.dismiss()
    }

    fun setOtherListener(l: (Any) -> Unit) {
        readerLayout.setOtherListener(l)
    }

    fun setSwitchScreenOrientationListener(l: () -> Unit) {
        readerLayout.setSwitchScreenOrientationListener(l)
    }

    fun setBottomAdvHelper(helper: BottomAdvHelper?) {
        readerLayout.setBottomAdvHelper(helper)
    }

    override fun setContainerOffset(offset: Int) {
        // Moves the settings container down by offset through its top margin.
        readerLayout.mClContainer.setTopMargin(offset)
    }

}
