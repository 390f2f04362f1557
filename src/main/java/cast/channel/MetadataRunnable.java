/*
 * Captures a controller and a media status so that run hands the status to
 * CastDeviceController.handleMediaStatus when it executes.
 */
package cast.channel;

public final class MetadataRunnable implements Runnable {
  public final CastDeviceController controller;
  public final MediaStatus mediaStatus;

  public MetadataRunnable(ControllerHolder holder, CastDeviceController controller, MediaStatus status) {
    this.controller = controller;
    this.mediaStatus = status;
  }

  @Override
  public final void run() {
    CastDeviceController.handleMediaStatus(controller, mediaStatus);
  }
}
