package app.util

import android.content.Context
import androidx.annotation.RawRes
import util.GsonUtils
import java.lang.reflect.Type

object ResourceParser {

    /** The JSON of a raw resource as [type]. */
    @JvmStatic
    fun <T> parseRaw(context: Context, @RawRes rawId: Int, type: Type): T =
        context.resources.openRawResource(rawId).bufferedReader().use {
            GsonUtils.gson().fromJson<T>(it, type)
        }
}
