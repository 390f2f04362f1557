/*
 * Builds Hilt's internal view model factory from a map of keys to creation lambdas, so tests can
 * supply their own view models without the generated graph. Only the given keys are treated as
 * Hilt view models. The component builder ignores the SavedStateHandle, and every request for a
 * model runs its lambda again.
 */
package phonesettings

import android.app.Application
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import dagger.hilt.android.components.ViewModelComponent
import dagger.hilt.android.internal.builders.ViewModelComponentBuilder
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories
import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories_InternalFactoryFactory_Factory
import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory
import dagger.hilt.internal.GeneratedComponent
import javax.inject.Provider

/** The view model part of the app's graph, for the given keys, as the generated component builds it. */
fun viewModelFactories(app: Application, models: Map<String, () -> ViewModel>): DefaultViewModelFactories.InternalFactoryFactory =
    DefaultViewModelFactories_InternalFactoryFactory_Factory.newInstance(
        app,
        models.keys,
        object : ViewModelComponentBuilder {
            // The handle is dropped, so a view model built here never receives the screen's
            // SavedStateHandle.
            override fun savedStateHandle(handle: SavedStateHandle): ViewModelComponentBuilder = this
            override fun build(): ViewModelComponent = ViewModelEntry(models)
        },
    )

/**
 * One object serves as the view model component, its entry point and a generated component, so
 * Hilt's lookups all land here.
 */
private class ViewModelEntry(val models: Map<String, () -> ViewModel>) : ViewModelComponent,
    HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
    // Each Provider.get calls the lambda, so every request creates a new view model instance.
    override fun getHiltViewModelMap(): Map<String, Provider<ViewModel>> =
        models.mapValues { (_, create) -> Provider { create() } }
}
