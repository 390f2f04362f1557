/*
 * Owns the app-wide Dagger component. A component manager built in the constructor creates
 * DaggerAppComponent on demand. onCreate then injects the FoxWeatherApplication fields through
 * that component, before the platform onCreate runs.
 */
package app.push;

import android.app.Application;

import com.valroto.weather.android.FoxWeatherApplication;

import dagger.hilt.android.internal.managers.ApplicationComponentManager;
import dagger.hilt.android.internal.managers.ComponentSupplier;
import dagger.hilt.android.internal.modules.ApplicationContextModule;
import dagger.hilt.internal.GeneratedComponentManager;
import dagger.hilt.internal.UnsafeCasts;

public abstract class GeneratedApplication extends Application implements GeneratedComponentManager<Object> {
   
   public final ApplicationComponentManager singletonProvider;
   
    public GeneratedApplication() {
        // The supplier only captures this application. The component is built when
        // generatedComponent() is first called, with the application wrapped in an
        // ApplicationContextModule.
        this.singletonProvider = new ApplicationComponentManager(new ComponentSupplier(){
            @Override
            public Object get() {
                return DaggerAppComponent.builder().applicationContextModule(new ApplicationContextModule(GeneratedApplication.this)).build();
            }
        });
    }
    
    public final ApplicationComponentManager getSingletonProvider() {
        return singletonProvider;
    }
    
    @Override
    public final Object generatedComponent() {
        return getSingletonProvider().generatedComponent();
    }

   /**
    * Injection happens before super.onCreate, so fields are set by the time Application.onCreate
    * returns. The cast needs this object to be a FoxWeatherApplication.
    */
   @Override
   public void onCreate() {
        ((ApplicationInjector) generatedComponent()).injectApplication((FoxWeatherApplication) UnsafeCasts.unsafeCast(this));
        super.onCreate();
    }
}
