package app.push;

import dagger.hilt.android.internal.lifecycle.HiltViewModelFactory;
import dagger.hilt.internal.GeneratedComponent;

/**
 * View-model component (the graph's ViewModelCImpl): hands the Hilt view model factory the providers of every view model.
 */
public abstract class ServiceComponent implements dagger.hilt.android.components.ViewModelComponent, HiltViewModelFactory.ViewModelFactoriesEntryPoint, GeneratedComponent {
}
