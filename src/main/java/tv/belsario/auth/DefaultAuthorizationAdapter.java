package tv.belsario.auth;

import tv.belsario.api.IAuthorizationAdapter;

/** The authorization adapter used when the app sets only an authentication adapter. */
public class DefaultAuthorizationAdapter implements IAuthorizationAdapter {
}
