/*
 * Builds request URLs by appending query parameters through Uri.Builder, which percent-encodes the
 * values and keeps the existing query. baseUrl instead replaces the whole query with one Base64
 * parameter.
 */
package app.config

import android.net.Uri
import android.util.Base64
import app.channel.ChannelInfo
import app.util.DeviceInfo
import util.AppUtils
import com.lanlatra.basic.app.App
import com.lanlatra.basic.bean.User

fun appendChannelParams(link: String?, channelInfo: ChannelInfo): String {
    // A null link gives an empty string, not a URL that holds only the appended parameters.
    if (link == null) return ""
    val builder = Uri.parse(link).buildUpon()
    // token and deviceID are added only when they are non-null; the remaining five parameters are
    // always appended, in this order.
    appendIfNotNull(builder, "token", User.getInstance()?.token)
    appendIfNotNull(builder, "deviceID", DeviceInfo.getDeviceId(App.getInstance()))
    builder.appendQueryParameter("versioncode", AppUtils.versionCode(App.getInstance()).toString())
    builder.appendQueryParameter("appname", DeviceInfo.getAppName(App.getInstance()))
    builder.appendQueryParameter("appid", channelInfo.appId)
    builder.appendQueryParameter("channelid", channelInfo.channelId)
    builder.appendQueryParameter("platformid", channelInfo.platformId)
    return builder.build().toString()
}

fun appendPlatformParams(link: String?, channelInfo: ChannelInfo): String {
    if (link == null) return ""
    val builder = Uri.parse(link).buildUpon()
    builder.appendQueryParameter("v", AppUtils.versionCode(App.getInstance()).toString())
    builder.appendQueryParameter("id", channelInfo.appId)
    builder.appendQueryParameter("pid", channelInfo.platformId)
    return builder.build().toString()
}

private fun appendIfNotNull(builder: Uri.Builder, param: String, value: String?) {
    value?.let { builder.appendQueryParameter(param, it) }
}

/**
 * With null info the receiver comes back unchanged; otherwise s=3 and i=info are appended.
 */
fun String.popularizeUrlParam(info: String?): String = info?.let {
    Uri.parse(this).buildUpon().run {
        appendQueryParameter("s", "3")
        appendQueryParameter("i", it)
    }
        .build()
        .toString()
} ?: this

fun String.baseUrl(): String {
    val split = this.split("?")
    // Only a URL with exactly one '?' is rewritten. For example, "h/p?a=1" becomes "h/p?b="
    // followed by the URL-encoded Base64 of "a=1". Flag 0 is Base64.DEFAULT, whose trailing
    // newline Uri.encode also escapes.
    if (split.size == 2) {
        val refer = split[0]
        val query = split[1]
        val byteArray = query.toByteArray()
        return "${refer}?b=${Uri.encode(Base64.encodeToString(byteArray, 0))}"
    }
    return this
}
