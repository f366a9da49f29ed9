/*
 * A toolbar frame whose background is set by ToolbarBgSkinApplicator on each skin change. When the
 * back icon or title view exists, it also tints them: the default text colour on light skins and
 * white on others. On API 23 and above, it also sets or clears the window's light-status-bar flag
 * to match. initViews finds the two children by id and registers for skin changes. It runs after
 * inflation unless a subclass overrides onFinishInflateInstallSkin to false, in which case the
 * subclass must call initViews itself.
 */
package app.skin.view

import android.content.Context
import android.os.Build
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import com.lanlatra.novel.skin.skin2.SkinApplicators.ToolbarBgSkinApplicator
import com.lanlatra.simple_skin_lib.R
import util.ContextUtils
import util.ResUtils
import skin.lib.core.SkinApplicator
import skin.lib.core.SkinDrawableUtils
import skin.lib.core.SkinHelper
import skin.lib.core.SkinManager
import skin.lib.core.SkinSupportable
import skin.lib.core.SkinTheme

open class SkinToolbar @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) :
    FrameLayout(context, attributeSet, defStyleAttr),
    SkinSupportable {
    /**
     * Built from the same attributes as the layout.
     */
    private val skinApplicator: SkinApplicator<View> = ToolbarBgSkinApplicator(context, attributeSet)
    private val skinHelper = SkinHelper.create(this, null, null, true)
    var mIbBack: ImageView? = null
    var mTvTitle: TextView? = null

    /**
     * Subclasses can return false to postpone initViews until their own setup is done.
     */
    open val onFinishInflateInstallSkin = true

    /**
     * Cached after the first lookup.
     */
    private var decorView: View? = null
    override fun applySkin(skin: SkinTheme) {
        // Runs before the early return, so the background follows the skin even when neither child
        // exists.
        skinApplicator.applySkin(skinHelper, this, skin)
        //设置文字和图标
        if (mIbBack == null && mTvTitle == null) {
            // With neither child present, the status bar flag is left unchanged as well.
            return
        }

        val skinTextColor: Int
        if (skin.isLight()) {
            skinTextColor = ResUtils.getColor(this, R.color.colorDefaultText)
        } else {
            skinTextColor = ResUtils.getColor(this, R.color.colorWhite)
        }
        // The light-status-bar flag exists only from API 23.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            // Requires the context to resolve to an Activity.
            val decorView = this.decorView ?: ContextUtils.getActivity(context)!!.window.decorView
                .also { this.decorView = it }
            // it holds the flags read before any change.
            decorView.systemUiVisibility.also {
                val hasDark = (it and SYSTEM_UI_FLAG_LIGHT_STATUS_BAR) != 0
                if (skin.isLight()) {
                    if (!hasDark) {
                        decorView.systemUiVisibility =
                            (it or SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                    }
                } else {
                    // The flag is known to be set here, so xor clears only that bit.
                    if (hasDark) {
                        decorView.systemUiVisibility =
                            (it xor SYSTEM_UI_FLAG_LIGHT_STATUS_BAR)
                    }
                }
            }
        }
        mIbBack?.drawable?.also { SkinDrawableUtils.tint(it, skinTextColor) }
        mTvTitle?.setTextColor(skinTextColor)
    }


    fun initViews() {
        if (mIbBack == null) {
            // Each child is looked up only if it is still null, so a subclass can assign its own
            // before this call.
            mIbBack = findViewById(R.id.ib_back)
        }
        if (mTvTitle == null) {
            mTvTitle = findViewById(R.id.tv_title)
        }
        // Registration is skipped in the layout preview.
        if (!isInEditMode) {
            SkinManager.getInstance()
                .register(skinHelper)
        }
    }

    override fun onFinishInflate() {
        super.onFinishInflate()
        if (onFinishInflateInstallSkin) {
            initViews()
        }
    }
}
