package com.lanlatra.basic.app

import ad.mediation.AdSdk
import android.app.Application
import android.content.Context
import com.alibaba.android.arouter.launcher.ARouter
import com.lanlatra.repository.bean.AppConfig
import com.tencent.mmkv.MMKV
import skin.lib.core.SkinManager

/**
 * The application: keeps the process-wide instance and starts storage, the router, the skin and
 * the ad SDK that the config chooses.
 */
class App : Application() {

    override fun onCreate() {
        super.onCreate()
        // Set first, so getInstance and getContext work inside the initialisers below. Before
        // onCreate they throw UninitializedPropertyAccessException.
        instance = this
        MMKV.initialize(this)
        ARouter.init(this)
        SkinManager.getInstance().init(this)
        // The platform comes from AppConfig, so the config must be readable at this point, after
        // MMKV is initialised.
        AdSdk.get(AppConfig.getAppConfig().adPlatform)
    }

    companion object {
        private lateinit var instance: App

        @JvmStatic
        fun getInstance(): App = instance

        @JvmStatic
        fun getContext(): Context = instance
    }
}
