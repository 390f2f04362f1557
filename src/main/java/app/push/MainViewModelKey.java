package app.push;

public final class MainViewModelKey implements so.a_2 {

   public static String getViewModelKey() {
      // Key derived from the class name string.
      return pn.c_2.c(MainViewModelClassName.getClassName());
   }
}
