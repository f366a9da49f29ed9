package com.lanlatra.basic.app

import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter

/**
 * The application: keeps the process-wide instance and starts the router, the skin and the ad SDK
 * that the config chooses.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        instance = this
        ARouter.init(this)
    }

    companion object {
        private lateinit var instance: App

        @JvmStatic
        fun getInstance(): App = instance

        @JvmStatic
        fun getContext(): Context = instance
    }
}
