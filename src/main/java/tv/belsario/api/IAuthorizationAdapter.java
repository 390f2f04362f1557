package tv.belsario.api;

/** The app's authorization adapter (its members were lost; nothing in the tree calls one). */
public interface IAuthorizationAdapter {
}
