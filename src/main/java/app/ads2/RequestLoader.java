/*
 * Builds an ad component for one request and loads its ad asynchronously, keeping the built
 * component as the response. load builds the component through the given factory with
 * RequestOptions(true). It then starts loading with b on the request context, or with f when that
 * context is null. Finally it chains LoadCallback and LoadResultHandler on a direct executor, and
 * both share one ResultHolder.
 */
package app.ads2;

import java.util.concurrent.Executor;

import com.google.android.gms.internal.ads.m8_2;

public final class RequestLoader<R extends AdComponent<AdT>, AdT extends BaseAd> implements ComponentLoader {

    public final Executor executor;

    public R response;

    public RequestLoader() {
        executor = ExecutorUtils.directExecutor();
    }

    @Override
    public AsyncResult load(RequestHolder requestHolder, ComponentBuilderFactory builder) {
        ComponentBuilder requestBuilder = builder.create(requestHolder.adRequest);
        requestBuilder.setOptions(new RequestOptions(true));
        // Each load call overwrites response, so getResponse returns the component from the latest
        // call.
        response = (R) requestBuilder.build();
        m8_2 adLoader = response.getAdLoader();
        ResultHolder res = new ResultHolder<>();
        RequestContext requestContext = requestHolder.context;

        AsyncResult li;
        if (requestContext != null) li = adLoader.b(requestContext);
        else li = adLoader.f();

        FluentResult sr1 = FluentResult.from(li);

        return sr1.transformAsync(new LoadCallback(this, res, adLoader), executor).transform(new LoadResultHandler(res), executor);
    }

    @Override
    public Object getResponse() {
        return response;
    }
}
