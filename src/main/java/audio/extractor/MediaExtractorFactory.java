package audio.extractor;

import android.net.Uri;

import java.util.List;
import java.util.Map;

import com.google.android.exoplayer2.extractor.wav.WavExtractor;
import com.google.android.exoplayer2.extractor.Extractor;
import com.google.android.exoplayer2.extractor.ExtractorsFactory;

/**
 * Single shared instance; the extractor array comes from createExtractors() (WavExtractor's).
 */
public final class MediaExtractorFactory implements ExtractorsFactory {

  public static final MediaExtractorFactory INSTANCE = new MediaExtractorFactory();

  @Override
  public Extractor[] createExtractors(Uri uri, Map<String, List<String>> map) {
    // Delegates to the interface default with this factory, so the Uri and headers reach the no-argument createExtractors().
    return ExtractorsFactory.super.createExtractors(uri, map);
  }

  @Override
  public final Extractor[] createExtractors() { return new Extractor[] {new WavExtractor()}; }

}
