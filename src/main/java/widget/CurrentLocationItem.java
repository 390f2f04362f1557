/*
 * Base activity for the hourly widget's configuration screen that builds its activity component
 * manager lazily. It injects fields from a context-available listener, so they are set during
 * onCreate. Default view model creation goes through the component's factories, and the standard
 * factory serves as the fallback.
 */
package widget;

import android.content.Context;

import androidx.activity.contextaware.OnContextAvailableListener;
import androidx.appcompat.app.AppCompatActivity;
import androidx.lifecycle.ViewModelProvider;

import com.valroto.weather.android.widget.HourlyWidgetConfigureActivity;

import dagger.hilt.android.internal.lifecycle.DefaultViewModelFactories;
import dagger.hilt.android.internal.managers.ActivityComponentManager;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;
import weather.widget.WidgetInjector;

/**
 * Hilt base of the hourly widget's configuration activity: injects it once, as soon as it has a
 * context, and gives it the component's view model factory.
 */
public abstract class CurrentLocationItem extends AppCompatActivity implements GeneratedComponentManager<Object> {
    public volatile ActivityComponentManager componentManager;
    public final Object componentLock = new Object();
    public boolean injected = false;

    public CurrentLocationItem(int contentLayoutId) {
        super(contentLayoutId);
        // Registered in the constructor, so it is in place before onCreate announces that a
        // context is available.
        addOnContextAvailableListener(new OnContextAvailableListener() {
            @Override
            public void onContextAvailable(Context context) {
                inject();
            }
        });
    }

    public final ActivityComponentManager getComponentManager() {
        // Double-checked: the volatile field skips locking once it is set, and the lock keeps two
        // threads from building two managers.
        if (componentManager == null) {
            synchronized (componentLock) {
                if (componentManager == null) {
                    componentManager = new ActivityComponentManager(this);
                }
            }
        }
        return componentManager;
    }

    public void inject() {
        if (!injected) {
            // The flag is set before injecting, so a repeat call from the listener or a subclass
            // does nothing.
            injected = true;
            ((WidgetInjector) generatedComponent()).inject((HourlyWidgetConfigureActivity) UnsafeCasts.unsafeCast(this));
        }
    }

    @Override
    public final Object generatedComponent() {
        return getComponentManager().generatedComponent();
    }

    @Override
    public ViewModelProvider.Factory getDefaultViewModelProviderFactory() {
        // Hilt's factory builds its own view models from the component and leaves all others to
        // the activity's default factory.
        return DefaultViewModelFactories.getActivityFactory(this, super.getDefaultViewModelProviderFactory());
    }
}
