package com.app.tts.offline

import android.content.Context
import java.io.File
import java.util.zip.ZipInputStream

/**
 * Offline TTS voice package: the downloaded zip and the folder it is unpacked into.
 */
object TtsOfflinePkgManager {

    private fun ttsDir(context: Context) = File(context.filesDir, "tts")

    fun getVoiceDir(context: Context) = File(ttsDir(context), "voice")

    @JvmStatic
    fun getTtsZipFile(context: Context): File? {
        val dir = ttsDir(context)
        // Null when the tts folder neither exists nor can be made.
        return if (dir.isDirectory || dir.mkdirs()) File(dir, "voice_pkg.zip") else null
    }

    /** Unpacks the zip into the voice folder; true when at least one file came out of it. */
    @JvmStatic
    fun installTtsPackage(context: Context): Boolean {
        val zip = getTtsZipFile(context)?.takeIf { it.isFile } ?: return false
        val target = getVoiceDir(context)
        // The old voice folder is removed first, so no file from an earlier package remains.
        target.deleteRecursively()
        target.mkdirs()
        var count = 0
        return try {
            ZipInputStream(zip.inputStream().buffered()).use { input ->
                while (true) {
                    val entry = input.nextEntry ?: break
                    val out = File(target, entry.name)
                    if (entry.isDirectory) {
                        out.mkdirs()
                    } else {
                        out.parentFile?.mkdirs()
                        // copyTo reads only the current entry's data.
                        out.outputStream().use { input.copyTo(it) }
                        count++
                    }
                }
            }
            // A zip with only directories counts as a failure.
            count > 0
        } catch (e: java.io.IOException) {
            // On a read error the voice folder may already be partly filled.
            false
        }
    }
}
