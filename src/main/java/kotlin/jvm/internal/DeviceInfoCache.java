/*
 * A single static, mutable slot holding one DeviceInfo; it starts null.
 */
package kotlin.jvm.internal;

import appconfig.DeviceInfo;

/**
 * The device info built at the first start, kept for later starts.
 */
public final class DeviceInfoCache {
    public static DeviceInfo instance;
}
