/*
 * create() delegates to SharedInstanceHolder2.getInstance(). get() returns
 * DefaultDeviceInfo.instance after a Preconditions2 non-null check.
 */
package app.ads2;

public final class DeviceInfoProvider implements ProviderFactoryBase {
  public static DeviceInfoProvider create() {
    return SharedInstanceHolder2.getInstance();
  }

  @Override
  public final Object get() {
    return (DeviceInfo) Preconditions2.checkNotNull(DefaultDeviceInfo.instance, "Cannot return null from a non-@Nullable @Provides method");
  }
}
