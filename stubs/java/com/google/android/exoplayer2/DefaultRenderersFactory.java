// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2;
import android.content.Context;
public class DefaultRenderersFactory implements RenderersFactory {
    private int extensionRendererMode;
    public DefaultRenderersFactory(Context context) { }
    public DefaultRenderersFactory setExtensionRendererMode(int extensionRendererMode) { this.extensionRendererMode = extensionRendererMode; return this; }
}
