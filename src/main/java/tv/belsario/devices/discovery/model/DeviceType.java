package tv.belsario.devices.discovery.model;

/** The kinds of TV device the device list looks for, with the name it shows for each. */
public enum DeviceType {
    ROKU("Roku"),
    FIRETV("Fire TV"),
    CHROMECAST("Chromecast"),
    SAMSUNGTV_SMART("Samsung Smart TV"),
    UNKNOWN("Unknown");

    private final String displayName;

    DeviceType(String displayName) {
        this.displayName = displayName;
    }

    public String getDisplayName() {
        return displayName;
    }

    /** The type of a config device name ("roku", "firetv", ..., any case); UNKNOWN for others. */
    public static DeviceType fromString(String name) {
        for (DeviceType type : values()) {
            if (type.name().equalsIgnoreCase(name)) {
                return type;
            }
        }
        return UNKNOWN;
    }
}
