package com.lanlatra.novel.modules.index.bean

/** Ad-free reading earned through invites: [minutes] in all, until [endTime] (ms). */
class FreeAdTime(var minutes: Int = 0, var endTime: Long = 0L)
