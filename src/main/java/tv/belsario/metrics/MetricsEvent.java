/*
 * Lists the metrics event types as enum constants, grouped by block comments into startup, device
 * selection, launch screen, splash screen, TV launch, SDK lifecycle and network monitor stages.
 * The enum has no fields or methods, so each constant is identified only by its name and position.
 * The APP_ and VTV_ prefixes carry the same set of launch, connect and disconnect outcome names.
 */
package tv.belsario.metrics;

/**
 * Declaration order sets ordinal() and values() order, so inserting or reordering constants shifts
 * the ordinal of every later one; name() returns the identifier exactly, so renaming a constant
 * also changes its text form. The leading-comma style lets a new constant be appended at the end
 * by adding one line.
 */
public enum MetricsEvent {

    /**********************************************************************
     * Startup Events
     **********************************************************************/
     NEW_SESSION
    ,SDK_ENTRY_POINT

    /**********************************************************************
     * Device Selection Events
     **********************************************************************/
    ,DEVICE_SELECTION_CARD_SHOWN
    ,CAST_INTRODUCTION_CARD_SHOWN
    ,SMART_INSTALL_CARD_SHOWN
    ,DEVICE_SELECTED

    /**********************************************************************
     * Device Launch Screen Events
     **********************************************************************/
    ,APP_INSTALL_CARD_SHOWN
    ,APP_INSTALL_COMPLETED
    ,APP_INSTALL_CANCELLED
    ,APP_INSTALL_FAILURE
    ,APP_INSTALL_APPSTORE_SCREEN_SHOWN
    ,APP_INSTALL_CONFIRMATION_SCREEN_SHOWN
    ,APP_INSTALL_WAITING_SCREEN_SHOWN
    ,MANUAL_APP_INSTALL_CARD_SHOWN

    ,APP_LAUNCH_CONNECT_STARTED
    ,APP_LAUNCH_FAILURE
    ,APP_LAUNCH_SUCCESS
    ,APP_CONNECTION_FAILURE
    ,APP_CONNECTION_SUCCESS
    ,APP_LAUNCH_CONNECT_SUCCESS
    ,APP_LAUNCH_CONNECT_CANCELLED
    ,APP_DISCONNECTED

    ,VTV_LAUNCH_CONNECT_STARTED
    ,VTV_LAUNCH_FAILURE
    ,VTV_LAUNCH_SUCCESS
    ,VTV_CONNECTION_FAILURE
    ,VTV_CONNECTION_SUCCESS
    ,VTV_LAUNCH_CONNECT_SUCCESS
    ,VTV_LAUNCH_CONNECT_CANCELLED
    ,VTV_DISCONNECTED

    /**********************************************************************
     * Splash Screen Events
     **********************************************************************/
    ,NEW_MOBILE_VIEW
    ,NEW_TV_VIEW
    ,DEVICE_DISCOVERY_STARTED
    ,DEVICE_DISCOVERED
    ,DEVICE_DISCOVERY_UPDATED
    ,VZB_LINK_RECEIVED

    /**********************************************************************
     * TV Launch, LaunchBus Events
     **********************************************************************/
    ,SCREEN_INIT_TRIGGER
    ,SCREEN_AD_VIEW
    ,SCREEN_TV_VIEW
    ,SCREEN_TV_VIEW_START
    ,SCREEN_TV_VIEW_DURATION
    ,SCREEN_LAUNCHED
    ,SCREEN_REMOTE_CONNECTED
    ,SCREEN_TV_SIGNIN

    /**********************************************************************
     * SDK Lifecycle Events
     **********************************************************************/
    ,SDK_INIT_DIAGNOSTICS

    /**********************************************************************
     * Network Monitor Events
     **********************************************************************/
    ,NETWORK_MONITOR_INPUT
    ,NETWORK_MONITOR_OUTPUT
}
