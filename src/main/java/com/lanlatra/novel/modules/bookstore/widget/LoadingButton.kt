package com.lanlatra.novel.modules.bookstore.widget

import android.content.Context
import android.util.AttributeSet
import androidx.appcompat.widget.AppCompatTextView

/**
 * A text button that is dimmed and not clickable while its state is loading.
 */
class LoadingButton @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null
) : AppCompatTextView(context, attrs) {

    var isLoading = false
        private set

    fun startLoading() {
        isLoading = true
        // Disabling blocks taps while loading; stopLoading restores both the enabled state and
        // full alpha.
        isEnabled = false
        alpha = 0.5f
    }

    fun stopLoading() {
        isLoading = false
        isEnabled = true
        alpha = 1f
    }
}
