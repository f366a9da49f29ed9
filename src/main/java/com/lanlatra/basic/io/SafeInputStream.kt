package com.lanlatra.basic.io

import java.io.IOException
import java.io.InputStream

/** An InputStream whose read errors end the stream instead of throwing; close never throws. */
open class SafeInputStream(private val source: InputStream) : InputStream() {

    /**
     * -1 is end of stream, so a read error stops a caller's loop exactly as a real end would.
     */
    override fun read(): Int = try {
        source.read()
    } catch (e: IOException) {
        -1
    }

    override fun read(b: ByteArray, off: Int, len: Int): Int = try {
        source.read(b, off, len)
    } catch (e: IOException) {
        -1
    }

    override fun available(): Int = try {
        source.available()
    } catch (e: IOException) {
        // 0 only means nothing can be read without blocking. It never signals an error.
        0
    }

    override fun close() {
        try {
            source.close()
        } catch (ignore: IOException) {
        }
    }
}
