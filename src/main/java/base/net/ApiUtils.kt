/*
 * Builds Retrofit callbacks that unwrap the BaseResponse envelope. A successful HTTP answer whose
 * code is CODE_SUCCESS goes to the success listener. Anything else becomes an ApiException with
 * the server's code and message, read from the error body when there is no body.
 */
package base.net

import com.google.gson.Gson
import net.gardanex.ApiException
import retrofit2.Call
import retrofit2.Callback
import retrofit2.Response

object ApiUtils {
    const val CODE_SUCCESS = 0
    const val CODE_NEED_LOGIN = 401

    private val gson = Gson()

    /**
     * Callback that hands a response with code 0 to [successListener]; HTTP errors and other codes
     * reach [errorListener] as an [ApiException], transport failures as they are.
     */
    fun <T> request(
        successListener: (Call<BaseResponse<T>>, BaseResponse<T>) -> Unit,
        errorListener: (Call<BaseResponse<T>>, Throwable) -> Unit,
        isShouldLogin: Boolean = false
    ): Callback<BaseResponse<T>> = object : Callback<BaseResponse<T>> {
        override fun onResponse(call: Call<BaseResponse<T>>, response: Response<BaseResponse<T>>) {
            val body = response.body()
            if (response.isSuccessful && body != null && body.code == CODE_SUCCESS) {
                successListener(call, body)
                return
            }
            // An HTTP error has no body, so the envelope is parsed from the error body. If that
            // also fails, the HTTP status and reason are used: a 500 with unparsable text gives
            // ApiException(500, response.message()).
            val answer = body ?: errorBody(response)
            val code = answer?.code ?: response.code()
            // With isShouldLogin set, code 401 replaces the server message with a fixed login
            // prompt.
            val msg = if (isShouldLogin && code == CODE_NEED_LOGIN) "请先登录" else answer?.msg ?: response.message()
            errorListener(call, ApiException(code, msg))
        }

        override fun onFailure(call: Call<BaseResponse<T>>, t: Throwable) {
            errorListener(call, t)
        }
    }

    /**
     * A read or parse failure yields null, so onResponse falls back to the HTTP status.
     */
    private fun errorBody(response: Response<*>): BaseResponse<Any>? = try {
        response.errorBody()?.string()?.let { gson.fromJson(it, BaseResponse::class.java) as BaseResponse<Any>? }
    } catch (e: Exception) {
        null
    }
}
