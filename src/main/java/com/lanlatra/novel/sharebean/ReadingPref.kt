package com.lanlatra.novel.sharebean

/** The reader's preferred channel: [gender] 1 male, 2 female, 0 not chosen. Kept in Global. */
class ReadingPref(var gender: Int = 0)
