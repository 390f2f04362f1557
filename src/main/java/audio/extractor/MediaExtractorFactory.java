package audio.extractor;

import android.net.Uri;

import java.util.Map;

import audio.extractor.b_2;
import sb.i_2;
import sb.m_2;
import sb.n_2;

/**
 * Single shared instance; the extractor array comes from b_2.b().
 */
public final class MediaExtractorFactory implements n_2 {

  public static final MediaExtractorFactory INSTANCE = new MediaExtractorFactory();

  @Override
  public i_2[] a(Uri uri, Map map) {
    // Delegates to m_2.a with this factory, so the Uri and headers reach the no-argument b().
    return m_2.a(this, uri, map);
  }

  @Override
  public final i_2[] b() { return b_2.b(); }

}
