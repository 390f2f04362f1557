// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2.ext.okhttp;
import com.google.android.exoplayer2.upstream.DataSource;
import com.google.android.exoplayer2.upstream.TransferListener;
import okhttp3.Call;
public class OkHttpDataSource {
    public static final class Factory implements DataSource.Factory {
        private final Call.Factory callFactory; private String userAgent; private TransferListener transferListener;
        public Factory(Call.Factory callFactory) { this.callFactory = callFactory; }
        public Factory setUserAgent(String userAgent) { this.userAgent = userAgent; return this; }
        public Factory setTransferListener(TransferListener transferListener) { this.transferListener = transferListener; return this; }
        public Call.Factory getCallFactory() { return callFactory; }
    }
}
