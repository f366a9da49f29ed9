package app.channel

/**
 * 渠道信息
 */
interface ChannelInfo {

    /**
     * 渠道ID
     */
    val channelId: String

    /**
     * 平台ID
     */
    val platformId: String

    /**
     * 应用id
     */
    val appId: String
}
