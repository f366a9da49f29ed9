/*
 * Reads the channel ids once from the config entry "channel_info" and keeps the object in the
 * companion, so later getInstance calls return that same value.
 */
package com.lanlatra.novel.sharebean

import app.config.getConfig
import com.lanlatra.basic.app.App

/** The build's channel, read from the config entry "channel_info". */
class ChannelInfo(
    override val channelId: String = "",
    override val platformId: String = "",
    override val appId: String = ""
) : app.channel.ChannelInfo {

    companion object {
        /**
         * Null until the first getInstance call fills it.
         */
        private var instance: ChannelInfo? = null

        @JvmStatic
        fun getInstance(): ChannelInfo = instance
            ?: App.getContext().getConfig<ChannelInfo>("channel_info", ChannelInfo::class.java).also { instance = it }
    }
}
