/*
 * Builds each request URL from a base URL, chosen by urlMode at the time of the call, and a path.
 * The request runs through a fetch command, and the result goes to the caller's callback after
 * anything that must be kept is stored in ConfigDB. The full config and both addresses are stored,
 * while the applet config is only parsed and passed on. Every wrapper forwards command failures
 * unchanged, so each call ends in one onSuccess or one onFailure, as long as the command reports
 * once.
 */
package tv.belsario.config.controller;

import org.json.JSONException;
import org.json.JSONObject;

import tv.belsario.config.api.URLMode;
import tv.belsario.config.api.applet.AppletConfig;
import tv.belsario.config.api.applet.AppletResponseParser;
import tv.belsario.config.controller.commands.FetchConfigCommand;
import tv.belsario.config.controller.commands.FetchIPv6AddressCommand;
import tv.belsario.utils.BelsarioError;
import tv.belsario.utils.ICommandCallback;

/**
 * Fetches the SDK's config for the app id from the config service and keeps it in ConfigDB.
 * The service's base URL is a setting, the system property belsario.config.url; unset, it is the
 * local stand-in server.
 */
public class ConfigFetcher {

    /**
     * Read by baseUrl on each fetch, so switching it affects later requests, not ones already
     * sent.
     */
    public static URLMode urlMode = URLMode.PRODUCTION;
    public static String productionUrl = System.getProperty("belsario.config.url", "http://127.0.0.1:8080/belsario/");
    /**
     * Takes productionUrl's value when the class loads; assigning productionUrl later leaves
     * stagingUrl as it was.
     */
    public static String stagingUrl = productionUrl;

    private static String baseUrl() {
        return urlMode == URLMode.STAGING ? stagingUrl : productionUrl;
    }

    /** The demo config: nothing is fetched, ConfigDB holds an empty config. */
    public static void fetch() {
        new ConfigDB().setFullConfig(new JSONObject());
    }

    public static void fetch(final ICommandCallback<Boolean> callback) {
        final ConfigDB configDB = new ConfigDB();
        // The pieces are joined with no separator, so the base URL must end in "/": a base ending
        // in "/" and app id a1 give base + "config/a1".
        new FetchConfigCommand(baseUrl() + "config/" + configDB.getAppId()).execute(new ICommandCallback<String>() {
            @Override
            public void onSuccess(String json) {
                // An unparsable body reports JSON_ERROR and returns, so ConfigDB keeps its
                // previous config and onSuccess is never also called.
                try {
                    configDB.setFullConfig(new JSONObject(json));
                } catch (JSONException e) {
                    callback.onFailure(BelsarioError.newError("JSON_ERROR", e.getMessage()));
                    return;
                }
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(BelsarioError error) {
                callback.onFailure(error);
            }
        });
    }

    public static void fetchExternalIPV4Address(final ICommandCallback<Boolean> callback) {
        new FetchConfigCommand(baseUrl() + "ip").execute(new ICommandCallback<String>() {
            @Override
            public void onSuccess(String address) {
                // Trimmed so a trailing newline or spaces in the response body are not stored as
                // part of the address.
                new ConfigDB().setExternalIPV4Address(address.trim());
                callback.onSuccess(true);
            }

            @Override
            public void onFailure(BelsarioError error) {
                callback.onFailure(error);
            }
        });
    }

    public static void fetchIPv6Address(final ICommandCallback<String> callback) {
        new FetchIPv6AddressCommand(baseUrl() + "ipv6").execute(new ICommandCallback<String>() {
            @Override
            public void onSuccess(String address) {
                // Unlike the IPv4 fetch, this address is stored and returned untrimmed.
                new ConfigDB().setIPv6Address(address);
                callback.onSuccess(address);
            }

            @Override
            public void onFailure(BelsarioError error) {
                callback.onFailure(error);
            }
        });
    }

    public static void fetchAppletConfig(final ICommandCallback<AppletConfig> callback) {
        new FetchConfigCommand(baseUrl() + "applet/" + new ConfigDB().getAppId()).execute(new ICommandCallback<String>() {
            @Override
            public void onSuccess(String json) {
                // Nothing goes into ConfigDB for the applet config; the caller receives the parsed
                // result.
                callback.onSuccess(new AppletResponseParser().parse(json));
            }

            @Override
            public void onFailure(BelsarioError error) {
                callback.onFailure(error);
            }
        });
    }
}
