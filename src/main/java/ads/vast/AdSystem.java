package ads.vast;

import android.text.TextUtils;

/**
 * A class holding information from the AdSystem block in VAST.
 */
public class AdSystem {

  public final String name;
  public final String version;

  public AdSystem(String name, String version) {
    // Null or empty values become "", so getters never return null.
    this.name = TextUtils.isEmpty(name) ? "" : name;
    this.version = TextUtils.isEmpty(version) ? "" : version;
  }

  public String getName() {
    return name;
  }

  public String getVersion() {
    return version;
  }
}
