/*
 * Declares an abstract set of request settings as paired getters and setters and leaves storage to
 * subclasses. The boxed types let an implementation report an unset value as null.
 */
package L4;

/**
 * Base of the profile client configuration: the settings a profile request is made with.
 */
public abstract class ErrorLogger {
    public abstract String getApiKey();

    public abstract Boolean getDebugMode();

    public abstract Long getConnectTimeout();

    public abstract Long getTokenExpiration();

    public abstract String getRefreshToken();

    public abstract String getIdToken();

    public abstract String getBaseUrl();

    public abstract String getJwtAccessToken();

    /**
     * Each setter mirrors one getter, so a subclass holds the value that both use.
     */
    public abstract void setConnectTimeout(Long value);

    public abstract void setRefreshToken(String value);

    public abstract void setIdToken(String value);

    public abstract void setDebugMode(Boolean value);

    public abstract void setApiKey(String value);

    public abstract void setTokenExpiration(Long value);

    public abstract void setBaseUrl(String value);

    public abstract void setJwtAccessToken(String value);
}
