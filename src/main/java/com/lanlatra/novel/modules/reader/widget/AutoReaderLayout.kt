/*
 * Auto-reading menu panel that shows and changes the speed as ten times AutoMenuDialog's speed
 * factor. It moves in steps of 2, kept between 2 and 30. Exit clears the auto-play flag, closes
 * the dialog and reports OTHER_AUTO_EXIT to the listener set on the base class.
 */
package com.lanlatra.novel.modules.reader.widget

import android.content.Context
import android.util.AttributeSet
import android.widget.TextView
import com.lanlatra.basic.R
import reader.menu.dialog.AutoMenuDialog

/**
 * Auto reading menu: speed and stop.
 */
class AutoReaderLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : ReaderMenuLayout(context, attrs) {
    private lateinit var speedView: TextView

    override fun onFinishInflate() {
        super.onFinishInflate()
        speedView = findViewById(R.id.tv_speed)
        showSpeed()
        findViewById<TextView>(R.id.tv_speed_down).setOnClickListener { changeSpeed(-2f) }
        findViewById<TextView>(R.id.tv_speed_up).setOnClickListener { changeSpeed(2f) }
        findViewById<TextView>(R.id.tv_auto_exit).setOnClickListener {
            AutoMenuDialog.setAutoPlaying(false)
            menuDialog?.dismiss()
            onOther?.invoke(OTHER_AUTO_EXIT)
        }
    }

    private fun changeSpeed(delta: Float) {
        // setSpeed receives the displayed value: a factor of 1.0 shows 10, so speed-up passes 12.
        // At 30, speed-up still passes 30.
        AutoMenuDialog.setSpeed((AutoMenuDialog.speedFactor() * 10f + delta).coerceIn(2f, 30f))
        showSpeed()
    }

    private fun showSpeed() {
        // The displayed value is truncated: a factor of 1.25 shows 12.
        speedView.text = (AutoMenuDialog.speedFactor() * 10f).toInt().toString()
    }

    companion object {
        const val OTHER_AUTO_EXIT = "auto_exit"
    }
}
