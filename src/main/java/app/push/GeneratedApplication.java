package app.push;

import android.app.Application;

import com.valroto.weather.android.FoxWeatherApplication;

/**
 * Builds the app component lazily through the provider on first h() call.
 */
public abstract class GeneratedApplication extends Application implements on.b_2 {
   
   public final mn.d_2 singletonProvider;
   
    public GeneratedApplication() {
        this.singletonProvider = new mn.d_2(new mn.f_2(){
            @Override
            public Object get() {
                // Runs only when the provider first asks for the component, passing this
                // application as the context module.
                return DaggerAppComponent.builder().applicationContextModule(new nn.a_2(GeneratedApplication.this)).build();
            }
        });
    }
    
    public final mn.d_2 getSingletonProvider() {
        return singletonProvider;
    }
    
    @Override
    public final Object h() {
        return getSingletonProvider().h();
    }

   @Override
   public void onCreate() {
        ((ApplicationInjector) h()).injectApplication((FoxWeatherApplication) on.d_2.a(this));
        super.onCreate();
    }
}
