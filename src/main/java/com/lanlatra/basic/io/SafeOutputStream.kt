/*
 * Wraps an OutputStream so that write, flush and close catch IOException in guard and set
 * hasError. Once set, hasError stays true, so callers check it after writing instead of catching
 * exceptions.
 */
package com.lanlatra.basic.io

import java.io.IOException
import java.io.OutputStream

/** An OutputStream that drops write errors; [hasError] tells whether one happened. */
open class SafeOutputStream(private val target: OutputStream) : OutputStream() {

    var hasError = false
        private set

    private inline fun guard(block: () -> Unit) {
        try {
            block()
        } catch (e: IOException) {
            hasError = true
        }
    }

    override fun write(b: Int) = guard { target.write(b) }

    override fun write(b: ByteArray, off: Int, len: Int) = guard { target.write(b, off, len) }

    override fun flush() = guard { target.flush() }

    override fun close() = guard { target.close() }
}
