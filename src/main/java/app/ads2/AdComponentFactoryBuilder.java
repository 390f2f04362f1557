/*
 * Collects the modules for a loader bundle and assembles it in create(). Only config and adRequest
 * are required and pass through checkNotNull; the timeout, extras and web-view modules are
 * optional and may stay null. create() checks the two required values, then passes them with the
 * component, the optional modules and newly made default modules to the x7_2 constructor.
 */
package app.ads2;

public final class AdComponentFactoryBuilder implements LoaderComponentBuilder {
    public com.google.android.gms.internal.ads.x8 config;
    public com.google.android.gms.internal.ads.t8_2 adRequest;
    public TimeoutModule timeouts;
    public ExtrasModule extras;
    public WebViewModule adWebView;
    public final AdsComponent component;

    public AdComponentFactoryBuilder(AdsComponent component) {
        this.component = component;
    }

    public AdComponentFactoryBuilder(AdsComponent component, BuilderMarker marker) {
        this(component);
    }

    @Override
    public final ComponentBuilder webViewModule(WebViewModule webViewModule) {
        this.adWebView = webViewModule;
        return this;
    }

    @Override
    public final LoaderComponentBuilder config(com.google.android.gms.internal.ads.x8 x8) {
        // Required value, so null is checked at the setter instead of later in create().
        this.config = Preconditions2.checkNotNull(x8);
        return this;
    }

    @Override
    public final ComponentBuilder timeoutModule(TimeoutModule timeoutModule) {
        this.timeouts = timeoutModule;
        return this;
    }

    @Override
    public final Object build() {
        return create();
    }

    @Override
    public final ComponentBuilder extrasModule(ExtrasModule extras) {
        this.extras = extras;
        return this;
    }

    @Override
    public final LoaderComponentBuilder adRequest(com.google.android.gms.internal.ads.t8_2 t8) {
        this.adRequest = Preconditions2.checkNotNull(t8);
        return this;
    }

    @Override
    public final LoaderBundle create() {
        // Only these two are required here, unlike the banner builder, which also requires an
        // event listener and a target.
        Preconditions2.checkBuilderRequirement(this.config, com.google.android.gms.internal.ads.x8.class);
        Preconditions2.checkBuilderRequirement(this.adRequest, com.google.android.gms.internal.ads.t8_2.class);
        return new com.google.android.gms.internal.ads.x7_2(this.component, new EventModule(), new PlaceholderUtil(), new ReportingModule(), new SignalModule(), this.config, this.adRequest, new RequestModule(), this.timeouts, this.extras, this.adWebView, null);
    }
}
