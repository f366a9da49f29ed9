package com.lanlatra.novel.sharebean

import com.lanlatra.basic.global.Global

/** The user's summary for the index screens (api/index/user_index). */
class UserIndex(var unreadMsg: Int = 0) {
    companion object {
        /** Keeps [index] in Global; with [notify] its observers hear of it. */
        @JvmStatic
        fun update(index: UserIndex?, notify: Boolean) {
            // A null index is ignored; the stored summary and its observers stay as they were.
            if (index != null) Global.getInstance().put(UserIndex::class.java, index, notify)
        }
    }
}
