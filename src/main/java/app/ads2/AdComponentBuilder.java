/*
 * Gathers the modules for a banner component and assembles it in create(). Each setter stores one
 * value and returns the builder for chaining. Config, adRequest, eventListener and target are
 * required and go through checkNotNull, while the timeout, extras and web-view modules are
 * optional. create() checks that the four required values are present, then hands them to the u7_2
 * constructor along with the shared component, the optional modules and newly made default
 * modules.
 */
package app.ads2;

public final class AdComponentBuilder implements BannerComponentBuilder {
    public com.google.android.gms.internal.ads.x8 config;
    public com.google.android.gms.internal.ads.t8_2 adRequest;
    public AdEventModule eventListener;
    public AdTarget target;
    public TimeoutModule timeouts;
    public ExtrasModule extras;
    public WebViewModule adWebView;
    public final AdsComponent component;

    public AdComponentBuilder(AdsComponent component) {
        this.component = component;
    }

    public AdComponentBuilder(AdsComponent component, BuilderMarker marker) {
        this(component);
    }

    @Override
    public final ComponentBuilder extrasModule(ExtrasModule extras) {
        this.extras = extras;
        return this;
    }

    @Override
    public final ComponentBuilder timeoutModule(TimeoutModule timeoutModule) {
        this.timeouts = timeoutModule;
        return this;
    }

    @Override
    public final ComponentBuilder webViewModule(WebViewModule webViewModule) {
        this.adWebView = webViewModule;
        return this;
    }

    @Override
    public final BannerComponentBuilder target(AdTarget tp) {
        // Required values go through checkNotNull here, at the setter, rather than waiting for
        // create().
        this.target = Preconditions2.checkNotNull(tp);
        return this;
    }

    @Override
    public final BannerComponentBuilder config(com.google.android.gms.internal.ads.x8 x8) {
        this.config = Preconditions2.checkNotNull(x8);
        return this;
    }

    @Override
    public final BannerComponentBuilder adRequest(com.google.android.gms.internal.ads.t8_2 t8) {
        this.adRequest = Preconditions2.checkNotNull(t8);
        return this;
    }

    @Override
    public final BannerComponentBuilder eventListener(AdEventModule eventModule) {
        this.eventListener = Preconditions2.checkNotNull(eventModule);
        return this;
    }

    @Override
    public final BannerComponent create() {
        // The four required values are checked in this order before anything is built; timeouts,
        // extras and adWebView are not checked.
        Preconditions2.checkBuilderRequirement(this.config, com.google.android.gms.internal.ads.x8.class);
        Preconditions2.checkBuilderRequirement(this.adRequest, com.google.android.gms.internal.ads.t8_2.class);
        Preconditions2.checkBuilderRequirement(this.eventListener, AdEventModule.class);
        Preconditions2.checkBuilderRequirement(this.target, AdTarget.class);
        // Event, placeholder, reporting, signal and request modules are new instances on every
        // call, so two components built here share none of them; the trailing null fills the
        // constructor's last parameter.
        return new com.google.android.gms.internal.ads.u7_2(this.component, this.target, this.eventListener, new EventModule(), new PlaceholderUtil(), new ReportingModule(), new SignalModule(), this.config, this.adRequest, new RequestModule(), this.timeouts, this.extras, this.adWebView, null);
    }

    @Override
    public final Object build() {
        return create();
    }
}
