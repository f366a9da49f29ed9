package com.lanlatra.novel.modules.bookstore.bean

/** The text shown for a star rating [score]. */
class StarTips(var score: Float = 0f, var text: String? = null)
