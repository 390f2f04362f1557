package ads.vast;

import android.text.TextUtils;

/**
 * A class holding information from the AdSystem block in VAST.
 */
public class AdSystem {

  public final String name;
  public final String version;

  public AdSystem(String n, String v) {
    // Null or empty values become "", so getters never return null.
    name = TextUtils.isEmpty(n) ? "" : n;
    version = TextUtils.isEmpty(v) ? "" : v;
  }

  public String getName() {
    return name;
  }

  public String getVersion() {
    return version;
  }
}
