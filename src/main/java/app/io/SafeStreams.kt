/*
 * Wraps a stream in SafeInputStream or SafeOutputStream but returns an already wrapped one as is,
 * so repeated calls never nest wrappers.
 */
package app.io

import com.lanlatra.basic.io.SafeInputStream
import com.lanlatra.basic.io.SafeOutputStream
import java.io.InputStream
import java.io.OutputStream

fun InputStream.safeStream(): InputStream {
    if (this is SafeInputStream) {
        return this
    }
    return SafeInputStream(this)
}

fun OutputStream.safeStream(): OutputStream{
    if (this is SafeOutputStream) {
        return this
    }
    return SafeOutputStream(this)
}
