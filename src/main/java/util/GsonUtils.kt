/*
 * Shares one Gson instance, built once, with every caller.
 */
package util

import com.google.gson.Gson

object GsonUtils {

    private val gson = Gson()

    @JvmStatic
    fun gson(): Gson = gson
}
