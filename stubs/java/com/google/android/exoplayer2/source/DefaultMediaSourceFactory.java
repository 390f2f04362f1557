// Stand-in for ExoPlayer 2 (not served): plays nothing, keeps position, state and listeners as the code drives them.
package com.google.android.exoplayer2.source;
import android.content.Context;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;
public final class DefaultMediaSourceFactory implements MediaSourceFactory { public DefaultMediaSourceFactory(Context context, ExtractorsFactory extractorsFactory) { } }
