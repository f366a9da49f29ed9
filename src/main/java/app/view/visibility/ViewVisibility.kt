/*
 * Shows the view when visible is true; otherwise applies GONE or a given hidden state.
 */
package app.view.visibility

import android.view.View

fun View.setVisible(visible: Boolean) {
    setVisibleOr(visible, View.GONE)
}

fun View.setVisibleOr(visible: Boolean, visibilityIfHidden: Int) {
    visibility = if (visible) View.VISIBLE else visibilityIfHidden
}
