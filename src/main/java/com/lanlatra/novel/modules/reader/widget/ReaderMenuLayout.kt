/*
 * Holds what each reader menu panel is given through setters: the dialog, the page loader, the
 * other-action listener and the bottom ad helper. Subclasses such as AutoReaderLayout use them.
 * mClContainer and the root click listener are set in onFinishInflate, so subclasses call super
 * there first, as AutoReaderLayout does. The ad helper learns of the menu through attach and
 * detach.
 */
package com.lanlatra.novel.modules.reader.widget

import android.app.Dialog
import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.widget.FrameLayout
import com.lanlatra.basic.R
import reader.page.BottomAdvHelper
import reader.page.PageLoader

/**
 * Common part of the reader's bottom menus: a top bar ([mClContainer]) and a panel; a tap
 * outside them closes the dialog. The page's bottom ad is hidden while a menu shows.
 */
abstract class ReaderMenuLayout @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : FrameLayout(context, attrs) {
    lateinit var mClContainer: View
    protected var menuDialog: Dialog? = null
    protected var pageLoader: PageLoader? = null
    protected var onOther: ((Any) -> Unit)? = null
    private var advHelper: BottomAdvHelper? = null

    override fun onFinishInflate() {
        super.onFinishInflate()
        mClContainer = findViewById(R.id.cl_container)
        // Only clicks that reach this root view dismiss the dialog; clickable children handle
        // their own clicks.
        setOnClickListener { menuDialog?.dismiss() }
    }

    fun setDialog(dialog: Dialog) {
        menuDialog = dialog
    }

    open fun setMPageLoader(pageLoader: PageLoader) {
        this.pageLoader = pageLoader
        // The subclass layout must contain tv_menu_book_title; otherwise findViewById returns null
        // and this assignment throws.
        findViewById<android.widget.TextView>(R.id.tv_menu_book_title).text = pageLoader.collBook.title
    }

    fun setOtherListener(l: (Any) -> Unit) {
        onOther = l
    }

    fun setBottomAdvHelper(helper: BottomAdvHelper?) {
        advHelper = helper
        // A helper set after attachment would otherwise miss the onAttachedToWindow call and never
        // hear that the menu is showing.
        if (isAttachedToWindow) helper?.onMenuShown()
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        advHelper?.onMenuShown()
    }

    override fun onDetachedFromWindow() {
        advHelper?.onMenuHidden()
        super.onDetachedFromWindow()
    }
}
