package util

import java.io.File
import java.io.IOException

object FileUtils {

    /** Copies [src] over [dst], creating its folder; false when the copy fails. */
    @JvmStatic
    fun copy(src: File, dst: File): Boolean = try {
        dst.parentFile?.mkdirs()
        // Replaces an existing dst; only IOException becomes false.
        src.copyTo(dst, overwrite = true)
        true
    } catch (e: IOException) {
        false
    }
}
