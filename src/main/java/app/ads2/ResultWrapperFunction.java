/*
 * Shared function that wraps a Response.Result in a WrappedResult with null as the second
 * argument, failing with NullPointerException when the input is null.
 */
package app.ads2;

import com.google.android.gms.internal.ads.hh_2;

import java.util.Objects;

import response.Response;

public final class ResultWrapperFunction implements hh_2 {
    public static final hh_2 INSTANCE = new ResultWrapperFunction();

    @Override
    public final Object apply(Object obj) {
        Response.Result result = (Response.Result) obj;
        return new WrappedResult(Objects.requireNonNull(result), null);
    }
}
