/*
 * Immutable grouping of a Request, its JSON body and its Metadata, plus a shared static FACTORY of
 * type h2_2.
 */
package app.ads2;

import org.json.JSONObject;

public final class ResponseContainer
{

    public static final com.google.android.gms.internal.ads.h2_2<ResponseContainer> FACTORY = new com.google.android.gms.internal.ads.hb_2();
    public final Request request;
    public final JSONObject json;
    public final Metadata metadata;

    public ResponseContainer(Request request, JSONObject json, Metadata metadata)
    {
        this.request = request;
        this.json = json;
        this.metadata = metadata;
    }

}
