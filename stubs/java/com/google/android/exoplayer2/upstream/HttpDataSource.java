// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2.upstream;
import java.io.IOException;
public interface HttpDataSource extends DataSource {
    class HttpDataSourceException extends IOException {
        public final DataSpec dataSpec;
        public HttpDataSourceException(String message, DataSpec dataSpec) { super(message); this.dataSpec = dataSpec; }
    }
    final class InvalidResponseCodeException extends HttpDataSourceException {
        public final int responseCode;
        public InvalidResponseCodeException(int responseCode, DataSpec dataSpec) { super("Response code: " + responseCode, dataSpec); this.responseCode = responseCode; }
    }
}
