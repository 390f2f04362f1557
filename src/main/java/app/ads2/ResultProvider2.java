/*
 * On each get, asks the provider for an AdResponseModule and returns that module's response.
 */
package app.ads2;

/**
 * Returns the value produced by the module.
 */
public final class ResultProvider2 implements Factory {
    public final Provider2<AdResponseModule> provider;

    public ResultProvider2(AdResponseHolder holder, Provider2<AdResponseModule> provider) {
        this.provider = provider;
    }

    @Override
    public final Object get() {
        return provider.get().provideResponse();
    }
}
