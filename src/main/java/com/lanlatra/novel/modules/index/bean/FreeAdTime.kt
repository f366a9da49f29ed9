package com.lanlatra.novel.modules.index.bean

/** Ad-free reading earned through invites: [minutes] in all. */
class FreeAdTime(var minutes: Int = 0)
