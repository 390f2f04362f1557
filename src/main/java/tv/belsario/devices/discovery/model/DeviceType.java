package tv.belsario.devices.discovery.model;

/** The kinds of TV device the device list looks for, with the name it shows for each. */
public enum DeviceType {
    ROKU("Roku"),
    FIRETV("Fire TV"),
    CHROMECAST("Chromecast"),
    SAMSUNGTV_SMART("Samsung Smart TV");

    private final String displayName;

    DeviceType(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }
}
