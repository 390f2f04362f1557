package tv.belsario.api;

/** The app's sign-in adapter (its members were lost; nothing in the tree calls one). */
public interface IAuthenticationAdapter {
}
