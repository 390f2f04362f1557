/*
 * Gathers modules and configuration through chainable setters, then build passes them, together
 * with freshly created SignalsModule, PlaceholderUtil, FormatModule, EventModule and RequestModule
 * instances, to a new v7_2. The six setters that run Preconditions2.checkNotNull set the same six
 * fields that build checks with checkBuilderRequirement, so those must be set before build or
 * create is called. The extra config, extra provider and signals provider are stored as given and
 * may stay null. create returns the same object build does.
 */
package app.ads2;

import com.google.android.gms.internal.ads.t8_2;
import com.google.android.gms.internal.ads.v7_2;
import com.google.android.gms.internal.ads.x8;

/**
 * Builder for the ad component.
 */
public final class AdComponentBuilder2 implements AdComponentBuilder {
    /**
     * Fields stay null until their setters run, and build reads them as they are at the moment of
     * the call, so calling a setter again before build replaces the earlier value.
     */
    public ExtraModule extraProvider;
    public PairModule pairProvider;
    public final AdsModule module;
    public TokenModule tokenProvider;
    public SessionModule sessionProvider;
    public AdPayload signalsProvider;
    public ExtraConfig extraConfig;
    public t8_2 requestConfig;
    public x8 adConfig;
    public ContextModule contextModule;

    public AdComponentBuilder2(AdsModule module) {
        this.module = module;
    }

    /**
     * The tag only selects this overload; construction is the same as with the module alone.
     */
    public AdComponentBuilder2(AdsModule module, ComponentBuilderTag tag) {
        this(module);
    }

    /**
     * Optional setters such as this one return ComponentBuilder, accept null and are not checked
     * by build, while the required ones return AdComponentBuilder.
     */
    @Override
    public final ComponentBuilder setExtraConfig(ExtraConfig extraConfig) {
        this.extraConfig = extraConfig;
        return this;
    }

    @Override
    public final ComponentBuilder setExtraProvider(ExtraModule extraProvider) {
        this.extraProvider = extraProvider;
        return this;
    }

    @Override
    public final AdComponentBuilder setAdConfig(x8 adConfig) {
        this.adConfig = (x8) Preconditions2.checkNotNull(adConfig);
        return this;
    }

    @Override
    public final AdComponentBuilder setContextModule(ContextModule contextModule) {
        this.contextModule = (ContextModule) Preconditions2.checkNotNull(contextModule);
        return this;
    }

    @Override
    public final AdComponentBuilder setPairProvider(PairModule pairProvider) {
        this.pairProvider = (PairModule) Preconditions2.checkNotNull(pairProvider);
        return this;
    }

    @Override
    public final AdComponentBuilder setTokenProvider(TokenModule tokenProvider) {
        this.tokenProvider = (TokenModule) Preconditions2.checkNotNull(tokenProvider);
        return this;
    }

    @Override
    public final AdComponentBuilder setRequestConfig(t8_2 requestConfig) {
        this.requestConfig = (t8_2) Preconditions2.checkNotNull(requestConfig);
        return this;
    }

    @Override
    public final AdComponentBuilder setSessionProvider(SessionModule sessionProvider) {
        this.sessionProvider = (SessionModule) Preconditions2.checkNotNull(sessionProvider);
        return this;
    }

    @Override
    public final ComponentBuilder setSignalsProvider(AdPayload signalsProvider) {
        this.signalsProvider = signalsProvider;
        return this;
    }

    @Override
    public final Object create() {
        return build();
    }

    @Override
    public final AdComponent build() {
        Preconditions2.checkBuilderRequirement(this.adConfig, x8.class);
        Preconditions2.checkBuilderRequirement(this.requestConfig, t8_2.class);
        Preconditions2.checkBuilderRequirement(this.contextModule, ContextModule.class);
        Preconditions2.checkBuilderRequirement(this.pairProvider, PairModule.class);
        Preconditions2.checkBuilderRequirement(this.tokenProvider, TokenModule.class);
        Preconditions2.checkBuilderRequirement(this.sessionProvider, SessionModule.class);
        // Every call builds new helper module instances, and the final constructor argument is
        // always null.
        return new v7_2(this.module, this.tokenProvider, this.sessionProvider, new SignalsModule(), new PlaceholderUtil(), new FormatModule(), new EventModule(), this.adConfig, this.requestConfig, new RequestModule(), this.contextModule, this.pairProvider, this.signalsProvider, this.extraConfig, this.extraProvider, null);
    }
}
