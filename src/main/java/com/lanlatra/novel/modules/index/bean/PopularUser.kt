package com.lanlatra.novel.modules.index.bean

/** A user invited through the popularize page, and when (ms). */
class PopularUser(var userId: Long = 0, var nickname: String? = null, var avatar: String? = null, var time: Long = 0L)
