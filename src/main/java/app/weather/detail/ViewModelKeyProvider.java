package app.weather.detail;

public final class ViewModelKeyProvider implements so.a_2 {
  public static String getKey() {
    // The key comes from the class name string and changes whenever that string does.
    return pn.c_2.c(ViewModelClassName.getClassName());
  }
}
