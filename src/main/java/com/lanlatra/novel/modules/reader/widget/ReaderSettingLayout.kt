/*
 * Wires the reader's settings panel after inflation. Minus and plus step the page loader's text
 * size by 2 and refresh the size label. The orientation button runs whatever listener the host
 * registered, and auto read reports OTHER_AUTO_READ through onOther before dismissing menuDialog.
 * setMPageLoader writes to sizeView, so it must come after onFinishInflate. release drops the
 * loader and both callbacks.
 */
package com.lanlatra.novel.modules.reader.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.lanlatra.basic.R
import reader.page.PageLoader

/**
 * Reader settings menu: text size, screen orientation, auto reading.
 */
class ReaderSettingLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ReaderMenuLayout(context, attrs) {
    private lateinit var sizeView: TextView
    private var orientationListener: (() -> Unit)? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        sizeView = findViewById(R.id.tv_font_size)
        findViewById<TextView>(R.id.tv_font_minus).setOnClickListener { changeTextSize(-2f) }
        findViewById<TextView>(R.id.tv_font_plus).setOnClickListener { changeTextSize(2f) }
        findViewById<TextView>(R.id.tv_orientation).setOnClickListener { orientationListener?.invoke() }
        findViewById<TextView>(R.id.tv_auto_read).setOnClickListener {
            // The host hears of auto read before the dialog closes.
            onOther?.invoke(OTHER_AUTO_READ)
            menuDialog?.dismiss()
        }
    }

    override fun setMPageLoader(pageLoader: PageLoader) {
        super.setMPageLoader(pageLoader)
        // The size is truncated for display, so 17.5 shows as 17.
        sizeView.text = pageLoader.textSize.toInt().toString()
    }

    private fun changeTextSize(delta: Float) {
        // Before setMPageLoader or after release there is no loader, and clicks do nothing.
        val loader = pageLoader ?: return
        // No bound is applied here; the new size goes straight to the loader.
        loader.textSize += delta
        sizeView.text = loader.textSize.toInt().toString()
    }

    fun setSwitchScreenOrientationListener(l: () -> Unit) {
        orientationListener = l
    }

    fun release() {
        pageLoader = null
        onOther = null
        orientationListener = null
    }

    companion object {
        const val OTHER_AUTO_READ = "auto_read"
    }
}
