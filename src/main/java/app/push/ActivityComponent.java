package app.push;

/**
 * Activity-level component exposing activity injectors.
 */
public abstract class ActivityComponent implements in.b_2, mn.a_2.a_3, mn.b_2.d_2, on.a_2 {
}
