package app.push;

/**
 * Service-level component exposing service injectors.
 */
public abstract class ServiceComponent implements in.d_2, ln.c_2.b_2, on.a_2 {
}
