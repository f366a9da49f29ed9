/*
 * Extension that overwrites a ReaderInfo's readingTime with the given time.
 */
package app.reader

import com.lanlatra.novel.sharebean.ReaderInfo

fun ReaderInfo.setReadingTime(time: Long) {
    // Zero or a time below the current value is stored too.
    if (time == 0L || time < readingTime) {
        readingTime = time
        return
    }
    readingTime = time
}
