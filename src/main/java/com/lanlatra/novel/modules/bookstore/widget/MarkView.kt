/*
 * A text view that rounds a score to one decimal, so 8.64 becomes 8.6, and puts it into the
 * n_score string.
 */
package com.lanlatra.novel.modules.bookstore.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView
import com.lanlatra.basic.R

/**
 * Shows a book's score, e.g. "8.6分".
 */
class MarkView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    fun setMark(mark: Float) {
        // String.format uses the default locale, so the decimal separator follows it.
        text = context.getString(R.string.n_score, String.format("%.1f", mark))
    }
}
