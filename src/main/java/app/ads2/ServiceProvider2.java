/*
 * Provides a new ActiveViewController on each get(), built from the session id of the current
 * AdRequestInfo together with a FutureChain and an Executor; create() is a static shorthand for
 * the constructor.
 */
package app.ads2;

import java.util.concurrent.Executor;

public final class ServiceProvider2 implements Factory {
    public final Provider2<AdRequestInfo> requestInfoProvider;
    public final Provider2<FutureChain> futureChainProvider;
    public final Provider2<Executor> executorProvider;

    public ServiceProvider2(Provider2<AdRequestInfo> provider2, Provider2<FutureChain> provider22, Provider2<Executor> provider23) {
        this.requestInfoProvider = provider2;
        this.futureChainProvider = provider22;
        this.executorProvider = provider23;
    }

    public static ServiceProvider2 create(Provider2<AdRequestInfo> provider2, Provider2<FutureChain> provider22, Provider2<Executor> provider23) {
        return new ServiceProvider2(provider2, provider22, provider23);
    }

    @Override
    public final Object get() {
        AdRequestInfo adRequestInfo = this.requestInfoProvider.get();
        FutureChain futureChain = this.futureChainProvider.get();
        Executor executor = this.executorProvider.get();
        // Only the session id is taken from the request info, and it is read when get() runs;
        // checkProvided keeps the non-nullable contract, and the cast restores the static type.
        return (ActiveViewController) Preconditions2.checkProvided(new ActiveViewController(adRequestInfo.getSessionId(), futureChain, executor), "Cannot return null from a non-@Nullable @Provides method");
    }
}
