/*
 * Sends the app type and version as a string map through MainApi's reportVersion call,
 * asynchronously. Success is ignored, and a failure is only logged as a warning.
 */
package com.lanlatra.novel.modules.index.ui

import android.util.Log
import base.net.ApiUtils
import com.lanlatra.novel.modules.index.api.MainApi
import config.ApiConfig
import repository.service.ServiceCreator

/** Posts the running app version to the server. */
class VersionReporter {
    fun report(type: Int, version: String) {
        ServiceCreator.get(ApiConfig.Instance.get()).create(MainApi::class.java)
            .reportVersion(mapOf("type" to type.toString(), "version" to version))
            .enqueue(ApiUtils.request<Any>(successListener = { _, _ -> },
                errorListener = { _, e -> Log.w("VersionReporter", "report failed", e) }))
    }
}
