/*
 * A confirmation dialog built on one layout with a title, subtitle and yes/no buttons; callers
 * configure it through setters that return the dialog itself, so calls can be chained before
 * showing it.
 */
package ui.dialog

import android.content.Context
import android.view.View
import android.widget.TextView
import com.lanlatra.basic.R
import com.lanlatra.basic.widget.SimpleTextView
import util.ResUtils

class ConfirmDialog : BaseDialog {
    private val titleView: TextView
    private val subTitleView: TextView
    private val yesView: TextView
    private val noView: SimpleTextView

    /**
     * Both constructors call setContentView first, because the views looked up below exist only
     * once the layout is inflated.
     */
    constructor(context: Context) : super(context) {
        setContentView(R.layout.dialog_confirm)
        titleView = findViewById<TextView>(R.id.tv_title)
        subTitleView = findViewById<TextView>(R.id.tv_sub_title)
        yesView = findViewById<TextView>(R.id.tv_yes)
        noView = findViewById<SimpleTextView>(R.id.tv_no)
    }

    constructor(context: Context, theme: Int) : super(context, theme) {
        setContentView(R.layout.dialog_confirm)
        titleView = findViewById<TextView>(R.id.tv_title)
        subTitleView = findViewById<TextView>(R.id.tv_sub_title)
        yesView = findViewById<TextView>(R.id.tv_yes)
        noView = findViewById<SimpleTextView>(R.id.tv_no)
    }

    /**
     * Resolves the resource to text and routes through the CharSequence overload, so both the
     * dialog's own title and the layout's title view get updated.
     */
    override fun setTitle(resId: Int) {
        setTitle(ResUtils.getString(context, resId))
    }

    override fun setTitle(text: CharSequence?) {
        super.setTitle(text)
        titleView.text = text
    }

    fun setSubTitle(sub: CharSequence?) = apply {
        subTitleView.text = sub
    }

    fun setYesText(yesText: CharSequence?) = apply {
        yesView.text = yesText
    }

    /**
     * setNoText takes non-null text, unlike the other text setters.
     */
    fun setNoText(text: CharSequence) = apply {
        noView.text = text
    }

    fun setNoClickListener(onClickListener: View.OnClickListener) = apply {
        noView.setOnClickListener(onClickListener)
    }

    fun setYesClickListener(onClickListener: View.OnClickListener) = apply {
        yesView.setOnClickListener(onClickListener)
    }
}
