package com.valroto.weather

import base.BaseApplication

import config.ConfigInteractor

import analytics.Analytics

import platform.Platform

import android.os.Build
import android.util.Log

import com.valroto.weather.belsario.FoxAppAdapter
import com.valroto.weather.belsario.BelsarioModule
import com.valroto.weather.belsario.applifecycle.FoxAppLifecycleAdapter
import com.valroto.weather.belsario.applifecycle.BelsarioAppLifecycleAdapter
import com.valroto.weather.belsario.applifecycle.FoxAppReadyModel

import timber.log.Timber

import adtech.ConfigHolder

import appconfig.AppConfigInitializer
import appconfig.DeviceInfo

import kotlin.jvm.internal.DeviceInfoCache

open class FoxApplication: BaseApplication() {

    lateinit var configInteractor: ConfigInteractor

    var loggingEnabled = false

    /**
     * Lazy so the Belsario objects are built only when onCreate first needs them, after
     * super.onCreate().
     */
    private val lifecycleAdapter = lazy { FoxAppLifecycleAdapter() }
    private val appAdapter = lazy {
        // The cast requires FoxAppLifecycleAdapter to be a BelsarioAppLifecycleAdapter, or the first
        // access throws.
        FoxAppAdapter(lifecycleAdapter.value as BelsarioAppLifecycleAdapter)
    }
    private val belsarioModule = lazy { BelsarioModule() }

    /**
     * configInteractor is lateinit and must be set before this runs, or an
     * UninitializedPropertyAccessException is thrown.
     */
    final override fun onCreate() {
        super.onCreate()

        // loggingEnabled is read here, so it has to be set before onCreate to plant the debug tree
        // and to reach Analytics.
        if (loggingEnabled) {
            Timber.plant(Timber.DebugTree())
        }

        val platform = Platform.AndroidTV

        configInteractor.setAnalytics(Analytics(loggingEnabled))
        configInteractor.initializer().initialize(this)

        // Fire TV devices get the Amazon store link and id, all others the Play Store ones.
        val (appStoreUrl, appStoreId) = if(packageManager.hasSystemFeature("amazon.hardware.fire_tv")) {
            "https://www.amazon.com/dp/AMAZON_APP_ID" to "AMAZON_APP_ID"
        }
        else {
            "https://play.google.com/store/apps/details?id=PLAY_STORE_APP_ID&hl=en_US&pli=1" to "PLAY_STORE_APP_ID"
        }

        val config = AppConfigInitializer.create(this, appStoreId, appStoreUrl)
        Log.d("AD_TECH_VIDEO","init appConfigInitializer")

        // Device info is built once and cached for later launches
        val deviceInfo = DeviceInfoCache.instance ?: run {
            DeviceInfo(Build.BRAND, Build.MODEL, Build.VERSION.INCREMENTAL)
                .apply { DeviceInfoCache.instance = this }
        }

        // ConfigHolder is filled before Belsario initializes, so code started from there can read
        // config and device info.
        ConfigHolder.config = config
        ConfigHolder.deviceInfo = deviceInfo
        belsarioModule.value.initialize(this, appAdapter.value)
    }

    /** Tells the second screen that the app can take requests now, through the ready model's handlers. */
    fun setAppReady(appReadyModel: FoxAppReadyModel) = lifecycleAdapter.value.setAppReady(appReadyModel)

    fun clearAppReady() = lifecycleAdapter.value.clearAppReady()
}
