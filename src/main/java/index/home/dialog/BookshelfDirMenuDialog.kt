/*
 * Shows a small drop-down menu pinned to the top-right of the screen at a height the caller gives,
 * with manage, history and download entries. Each tap closes the menu first and then calls back:
 * manage switches the caller into edit mode, while history and download pass modes 1 and 2 to
 * modeSet. In day mode a PopupAnimator adds a light dim, shown and hidden together with the
 * dialog.
 */
package index.home.dialog

import android.content.Context
import android.os.Build
import android.os.Bundle
import android.view.Gravity
import android.view.View
import android.view.WindowManager
import ui.dialog.BaseDialog
import util.ContextUtils
import util.DisplayUtils
import util.ResUtils
import app.skin.ThemeUtils
import com.lanlatra.novel.modules_index.R

class BookshelfDirMenuDialog(
    context: Context,
    y: Int,
    private val modeSet: (mode: Int) -> Unit,
    private val switchEditMode: (isEdit: Boolean) -> Unit
) : BaseDialog(
    context,
    if (ThemeUtils.isNightMode()) com.lanlatra.simple_skin_lib.R.style.AppTheme_Dialog_Night else com.lanlatra.simple_skin_lib.R.style.AppTheme_Dialog
), View.OnClickListener {
    /**
     * Null in night mode, so show and dismiss add no dim there.
     */
    private var popupAnimator: PopupAnimator? = null

    init {
        setContentView(R.layout.dialog_bookshelf_menu_dir)
        val window = window
        window.setWindowAnimations(com.lanlatra.basic.R.style.Anim_Dialog_DropDown)
        // The window's own dim is off; in day mode the dim comes from the PopupAnimator, set to
        // 0.1 over 260.
        window.setDimAmount(0f)

        //夜间和白天
        if (!ThemeUtils.isNightMode()) {
            val popupAnimator = PopupAnimator(context).apply {
                setDimAmount(0.1f)
                setDuration(260)
            }
            this.popupAnimator = popupAnimator
        }

        window.setGravity(Gravity.TOP or Gravity.RIGHT)
        val params = window.attributes
        // From KITKAT the status bar height is taken off y. The menu then rises 3dp and sits 4dp
        // in from the right edge; for example, y of 300, a 60 px bar and 9 px for 3dp give
        // params.y of 231.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.KITKAT) {
            params.y =
                y - DisplayUtils.getStatusBarHeight(ContextUtils.getActivity(context))
        } else {
            params.y = y
        }
        params.y = params.y - ResUtils.dp2px(context, 3f)
        params.x = ResUtils.dp2px(context, 4f)

        setClickListenerById(
            R.id.ll_manage,
            this@BookshelfDirMenuDialog
        )
        setClickListenerById(
            R.id.ll_his,
            this@BookshelfDirMenuDialog
        )
        setClickListenerById(
            R.id.ll_download,
            this@BookshelfDirMenuDialog
        )
    }

    /**
     * The animator is hidden before the dialog itself closes.
     */
    override fun dismiss() {
        popupAnimator?.hide()
        super.dismiss()
    }

    /**
     * There are three separate when blocks, and each id matches at most one of them; in each
     * branch dismiss runs before the callback.
     */
    override fun onClick(v: View) {
        val id = v.id
        when (id) {
            R.id.ll_manage -> {
                dismiss()
                switchEditMode(true)
            }
        }
        when (id) {
            R.id.ll_download -> {
                dismiss()
                modeSet(2)
            }
        }
        when (id) {
            R.id.ll_his -> {
                dismiss()
                modeSet(1)
            }
        }
    }

    override fun onCreate(savedInstanceState: Bundle?) {
        super.onCreate(savedInstanceState)
        val window = window
        val attributes = window.attributes
        // 隐藏状态栏
        attributes.flags = WindowManager.LayoutParams.FLAG_FULLSCREEN
    }

    override fun show() {
        popupAnimator?.show()
        super.show()
    }
}
