/*
 * Chooses the message to show for a failure: an ApiException supplies its own message, while any
 * other throwable or null gets the fallback string.
 */
package net.gardanex

import androidx.annotation.StringRes
import com.lanlatra.basic.R
import com.lanlatra.basic.app.App

fun getErrorMessageDefault(e: Throwable?): String? =
    getErrorMessageRes(e, R.string.request_network_default_error_msg)

fun getErrorMessageRes(e: Throwable?, @StringRes errorString: Int): String? {
    return getErrorMessage(e, App.getInstance().getString(errorString))
}

fun getErrorMessage(e: Throwable?, errorString: String?): String? {
    return if (e is ApiException) {
        e.message
    } else errorString
}
