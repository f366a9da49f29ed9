package com.lanlatra.novel.sharebean

/**
 * A share read from the clipboard (JSON) or an intent's query. Type 3 carries an invite code,
 * type 4 opens a book's detail page; a book action opens a chapter.
 */
class ClipboardShareData {
    val type: Int? = null
    val inviteCode: String? = null
    val isSorter: Boolean? = null
    val bookId: String? = null
    val chapterId: String? = null
    val isBookAction: Boolean = false
    var isIntentData: Boolean = false

    /**
     * A type or a book id alone is enough; an invite code without a type does not count.
     */
    val isValid: Boolean
        get() = type != null || bookId != null
}
