package viewmodel

import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import androidx.lifecycle.SavedStateHandle
import androidx.lifecycle.ViewModel
import androidx.lifecycle.ViewModelProvider
import androidx.lifecycle.createSavedStateHandle
import androidx.lifecycle.viewmodel.CreationExtras
import config.ConfigInteractor

/**
 * Builds the TV view models: each constructor parameter is taken from the config interactor's
 * objects (or is the screen's SavedStateHandle), and a BaseViewModel follows the owner's
 * start and stop, and those of the owner that a configuration change rebuilds.
 */
class ViewModelFactory(
    private val configInteractor: ConfigInteractor,
    private val owner: LifecycleOwner,
) : ViewModelProvider.OnRequeryFactory(), ViewModelProvider.Factory {

    override fun <T : ViewModel> create(modelClass: Class<T>, extras: CreationExtras): T {
        val constructor = modelClass.constructors.first()
        val args = constructor.parameterTypes.map { type ->
            if (type == SavedStateHandle::class.java) extras.createSavedStateHandle() else configInteractor.provide(type)
        }
        @Suppress("UNCHECKED_CAST")
        val model = constructor.newInstance(*args.toTypedArray()) as T
        onRequery(model)
        return model
    }

    /** A new view model, or one kept through a configuration change, follows its screen. */
    override fun onRequery(viewModel: ViewModel) {
        if (viewModel is BaseViewModel) {
            owner.lifecycle.addObserver(object : DefaultLifecycleObserver {
                override fun onStart(owner: LifecycleOwner) = viewModel.onStart()
                override fun onStop(owner: LifecycleOwner) = viewModel.onStop()
            })
        }
    }
}
