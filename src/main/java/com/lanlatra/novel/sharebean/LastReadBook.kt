/*
 * Carries the last-read book and its chapter position through a Parcel. writeToParcel writes the
 * book as Serializable and then the two ints, and CREATOR reads them back in that order.
 */
package com.lanlatra.novel.sharebean

import android.os.Parcel
import android.os.Parcelable
import com.lanlatra.novel.sharebean.reader.CollBookBean

/** The book read last and where; -1 marks an unknown chapter. Kept in MMKV as "last_read_book". */
class LastReadBook(
    val bookBean: CollBookBean,
    val chapterPos: Int = -1,
    val chapterId: Int = -1
) : Parcelable {

    /**
     * A book still holding the default empty id counts as no last read.
     */
    val isValid: Boolean
        get() = bookBean.id.isNotEmpty()

    /**
     * The order must match createFromParcel; swapping the ints would mix up the two positions.
     */
    override fun writeToParcel(dest: Parcel, flags: Int) {
        dest.writeSerializable(bookBean)
        dest.writeInt(chapterPos)
        dest.writeInt(chapterId)
    }

    override fun describeContents(): Int = 0

    companion object CREATOR : Parcelable.Creator<LastReadBook> {
        override fun createFromParcel(source: Parcel): LastReadBook =
            LastReadBook(source.readSerializable() as CollBookBean, source.readInt(), source.readInt())

        override fun newArray(size: Int): Array<LastReadBook?> = arrayOfNulls(size)
    }
}
