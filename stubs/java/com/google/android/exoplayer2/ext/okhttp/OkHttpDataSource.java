// Stand-in for ExoPlayer 2's okhttp extension (extension-okhttp is not served; the rest of ExoPlayer 2.19.1 is
// real): a DataSource that loads a DataSpec's range over the build's okhttp3 Call.Factory, with the members
// FoxPlayer uses (Factory(callFactory), setUserAgent, setTransferListener).
package com.google.android.exoplayer2.ext.okhttp;

import android.net.Uri;
import androidx.annotation.Nullable;
import com.google.android.exoplayer2.C;
import com.google.android.exoplayer2.PlaybackException;
import com.google.android.exoplayer2.upstream.BaseDataSource;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.DataSpec;
import com.google.android.exoplayer2.upstream.HttpDataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import java.io.IOException;
import java.io.InputStream;
import java.util.Collections;
import okhttp3.Call;
import okhttp3.Request;
import okhttp3.Response;

public class OkHttpDataSource extends BaseDataSource {
    public static final class Factory implements DataSource.Factory {
        private final Call.Factory callFactory; private String userAgent; private TransferListener transferListener;
        public Factory(Call.Factory callFactory) { this.callFactory = callFactory; }
        public Factory setUserAgent(String userAgent) { this.userAgent = userAgent; return this; }
        public Factory setTransferListener(TransferListener transferListener) { this.transferListener = transferListener; return this; }
        @Override public OkHttpDataSource createDataSource() {
            OkHttpDataSource source = new OkHttpDataSource(callFactory, userAgent);
            if (transferListener != null) source.addTransferListener(transferListener);
            return source;
        }
    }

    private final Call.Factory callFactory; @Nullable private final String userAgent;
    @Nullable private DataSpec dataSpec; @Nullable private Response response; @Nullable private InputStream stream;
    private long bytesLeft;

    OkHttpDataSource(Call.Factory callFactory, @Nullable String userAgent) {
        super(/* isNetwork= */ true);
        this.callFactory = callFactory; this.userAgent = userAgent;
    }

    @Override public long open(DataSpec dataSpec) throws IOException {
        this.dataSpec = dataSpec;
        transferInitializing(dataSpec);
        // Always a GET with no body here; the library uses the spec's HTTP method and body.
        Request.Builder request = new Request.Builder().url(dataSpec.uri.toString());
        for (java.util.Map.Entry<String, String> header : dataSpec.httpRequestHeaders.entrySet()) request.header(header.getKey(), header.getValue());
        if (userAgent != null) request.header("User-Agent", userAgent);
        if (dataSpec.position != 0 || dataSpec.length != C.LENGTH_UNSET) {
            request.header("Range", "bytes=" + dataSpec.position + "-" + (dataSpec.length == C.LENGTH_UNSET ? "" : String.valueOf(dataSpec.position + dataSpec.length - 1)));
        }
        Response response;
        try {
            response = callFactory.newCall(request.build()).execute();
        } catch (IOException e) {
            throw HttpDataSource.HttpDataSourceException.createForIOException(e, dataSpec, HttpDataSource.HttpDataSourceException.TYPE_OPEN);
        }
        this.response = response;
        if (!response.isSuccessful()) {
            int code = response.code(); String message = response.message();
            closeQuietly();
            // Empty headers and body go into the exception here; the library passes the response's
            // headers and error body.
            throw new HttpDataSource.InvalidResponseCodeException(code, message, null, Collections.emptyMap(), dataSpec, new byte[0]);
        }
        stream = response.body().byteStream();
        // A server that ignored the Range header sends the whole resource: skip to the asked-for position
        if (response.code() == 200 && dataSpec.position > 0 && stream.skip(dataSpec.position) < dataSpec.position) {
            closeQuietly();
            throw new HttpDataSource.HttpDataSourceException(dataSpec, PlaybackException.ERROR_CODE_IO_READ_POSITION_OUT_OF_RANGE, HttpDataSource.HttpDataSourceException.TYPE_OPEN);
        }
        long contentLength = response.body().contentLength();
        // After a skip on a 200 response the full content length is kept; the library subtracts
        // the skipped bytes. For example, with a length of 1000 and a position of 300, this gives
        // 1000 and the library gives 700.
        bytesLeft = dataSpec.length != C.LENGTH_UNSET ? dataSpec.length : contentLength >= 0 ? contentLength : C.LENGTH_UNSET;
        transferStarted(dataSpec);
        return bytesLeft;
    }

    @Override public int read(byte[] buffer, int offset, int length) throws IOException {
        if (length == 0) return 0;
        if (bytesLeft == 0) return C.RESULT_END_OF_INPUT;
        int read = stream.read(buffer, offset, bytesLeft == C.LENGTH_UNSET ? length : (int) Math.min(length, bytesLeft));
        if (read == -1) return C.RESULT_END_OF_INPUT;
        if (bytesLeft != C.LENGTH_UNSET) bytesLeft -= read;
        bytesTransferred(read);
        return read;
    }

    @Nullable @Override public Uri getUri() { return response == null ? null : Uri.parse(response.request().url().toString()); }

    @Override public void close() {
        if (response != null) { closeQuietly(); transferEnded(); }
    }

    private void closeQuietly() {
        if (response != null) { response.close(); response = null; }
        stream = null;
    }
}
