package tv.belsario.api;

import org.json.JSONObject;

/**
 * Options to customize the Cast SDK
 */
public final class BelsarioOptions {

    /**
     * Builder to create BelsarioOptions object.
     */
    public static class Builder {

        private final BelsarioOptions options = new BelsarioOptions();

        /**
         * Builds BelsarioOptions object based on the values provided.
         *
         * @return BelsarioOptions option object containing different SDK configurations.
         */
        public BelsarioOptions build() {
            return options;
        }

        /**
         * Enables production mode.
         *
         * @param flag Tells if production mode is to be used
         */
        public Builder enableProduction(boolean flag) {
            options.enableProduction(flag);
            return this;
        }

        /**
         * Enables the UI workflow config fetch waiter.
         *
         * @param flag Tells if the config fetch waiter is to be used
         */
        public Builder enableUIWorkflowConfigFetchWaiter(boolean flag) {
            options.enableUIWorkflowConfigFetchWaiter(flag);
            return this;
        }

        /**
         * Sets the authentication adapter.
         */
        public Builder setAuthenticationAdapter(IAuthenticationAdapter adapter) {
            options.setAuthenticationAdapter(adapter);
            return this;
        }

        /**
         * Sets the authorization adapter.
         */
        public Builder setAuthorizationAdapter(IAuthorizationAdapter adapter) {
            options.setAuthorizationAdapter(adapter);
            return this;
        }

        /**
         * Sets the client's custom metrics attributes.
         */
        public Builder setCustomMetricsAttributes(JSONObject customMetricsAttributes) {
            options.setCustomMetricsAttributes(customMetricsAttributes);
            return this;
        }

        /**
         * Sets the layout configs to render the device selection UI dialog.
         */
        public Builder setLayoutsConfig(LayoutsConfig layoutsConfig) {
            options.setLayoutsConfig(layoutsConfig);
            return this;
        }
    }

    private IAuthenticationAdapter authenticationAdapter;
    private IAuthorizationAdapter authorizationAdapter;
    private JSONObject customMetricsAttributes;
    private LayoutsConfig layoutsConfig;
    private boolean production = true;
    private boolean uiWorkflowConfigFetchWaiterEnabled = true;

    private BelsarioOptions() {
        //No implementation
    }

    public IAuthenticationAdapter getAuthenticationAdapter() {
        return authenticationAdapter;
    }

    public IAuthorizationAdapter getAuthorizationAdapter() {
        return authorizationAdapter;
    }

    public JSONObject getCustomMetricsAttributes() {
        return customMetricsAttributes;
    }

    public LayoutsConfig getLayoutsConfig() {
        return layoutsConfig;
    }

    public boolean isProduction() {
        return production;
    }

    public boolean isUIWorkflowConfigFetchWaiterEnabled() {
        return uiWorkflowConfigFetchWaiterEnabled;
    }

    public void setAuthenticationAdapter(IAuthenticationAdapter authenticationAdapter) {
        this.authenticationAdapter = authenticationAdapter;
    }

    public void setAuthorizationAdapter(IAuthorizationAdapter authorizationAdapter) {
        this.authorizationAdapter = authorizationAdapter;
    }

    public void setCustomMetricsAttributes(JSONObject customMetricsAttributes) {
        this.customMetricsAttributes = customMetricsAttributes;
    }

    public void setLayoutsConfig(LayoutsConfig layoutsConfig) {
        this.layoutsConfig = layoutsConfig;
    }

    public void enableProduction(boolean production) {
        this.production = production;
    }

    public void enableUIWorkflowConfigFetchWaiter(boolean uiWorkflowConfigFetchWaiterEnabled) {
        this.uiWorkflowConfigFetchWaiterEnabled = uiWorkflowConfigFetchWaiterEnabled;
    }
}
