package com.lanlatra.novel.sharebean

/** The invite page: the user's code and link, the rule text and how many were invited. */
class PopularizeBean(
    var inviteCode: String? = null,
    var inviteUrl: String? = null,
    var rule: String? = null,
    var invitedCount: Int = 0
)
