/*
 * Base activity whose default view model factory is a ViewModelFactory over the app's config
 * interactor and this activity.
 */
package com.valroto.weather.ui

import androidx.appcompat.app.AppCompatActivity
import androidx.lifecycle.ViewModelProvider
import com.valroto.weather.FoxApplication
import viewmodel.ViewModelFactory

/**
 * A TV activity: its view models are built by the app's factory.
 */
open class BaseActivity : AppCompatActivity() {
    /**
     * A new factory is built on each read, and the application must be a FoxApplication for the
     * cast to succeed.
     */
    override val defaultViewModelProviderFactory: ViewModelProvider.Factory
        get() = ViewModelFactory((application as FoxApplication).configInteractor, this)
}
