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
 * The service's base URLs are settings (placeholder hosts until set, e.g. to a local stand-in).
 */
public class ConfigFetcher {

    public static URLMode urlMode = URLMode.PRODUCTION;
    public static String productionUrl = "https://config.belsario.example/";
    public static String stagingUrl = "https://config-staging.belsario.example/";

    private static String baseUrl() {
        return urlMode == URLMode.STAGING ? stagingUrl : productionUrl;
    }

    /** The demo config: nothing is fetched, ConfigDB holds an empty config. */
    public static void fetch() {
        new ConfigDB().setFullConfig(new JSONObject());
    }

    public static void fetch(final ICommandCallback<Boolean> callback) {
        final ConfigDB configDB = new ConfigDB();
        new FetchConfigCommand(baseUrl() + "config/" + configDB.getAppId()).execute(new ICommandCallback<String>() {
            @Override
            public void onSuccess(String json) {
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
                callback.onSuccess(new AppletResponseParser().parse(json));
            }

            @Override
            public void onFailure(BelsarioError error) {
                callback.onFailure(error);
            }
        });
    }
}
