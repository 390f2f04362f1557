/*
 * Dispatches a ping by filtering its params, encoding them into a URL string and passing that
 * string to the transport.
 */
package app.ads2;

import java.util.Map;

public final class UrlRequestDispatcher implements RequestDispatcher {
    public final UrlTransport transport;
    public final QueryEncoder queryEncoder;
    public final ParamsFilter paramsFilter;

    public UrlRequestDispatcher(UrlTransport transport, QueryEncoder queryEncoder, ParamsFilter paramsFilter) {
        this.transport = transport;
        this.queryEncoder = queryEncoder;
        this.paramsFilter = paramsFilter;
    }

    @Override
    public final void dispatch(PingRequest request) {
        this.transport.send(buildUrl(request));
    }

    @Override
    public final String buildUrl(PingRequest request) {
        QueryEncoder encoder = this.queryEncoder;
        Map<String, String> params = request.getParams();
        // The filter works on the map returned by getParams before encoding, so the encoder sees
        // whatever the filter left in it.
        this.paramsFilter.filter(params);
        return encoder.encode(params);
    }
}
