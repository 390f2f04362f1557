/*
 * Wraps native renderer operations reached through Bridge.INSTANCE, each taking the renderer's
 * handle from self. The create methods pass an empty HandleHolder that the native call fills, run
 * the returned status through NativeErrors.check, and only then wrap the handle in the matching
 * Java type, so a nonzero status throws before any wrapper exists. createMessageSink chains two
 * native calls, and enqueueAndSubmit runs enqueue and then submit through the Renderer itself.
 */
package app.renderer;

import com.weather.pangea.renderer.v2.Bridge;
import com.weather.pangea.renderer.v2.Camera;
import com.weather.pangea.renderer.v2.ClientSideRenderingLayer;
import com.weather.pangea.renderer.v2.MessageSink;
import com.weather.pangea.renderer.v2.Palette;
import com.weather.pangea.renderer.v2.Renderer;
import com.weather.pangea.renderer.v2.RendererCommandQueue;
import com.weather.pangea.renderer.v2.ServerSideRenderingLayer;
import com.weather.pangea.renderer.v2.TileFilter;
import com.weather.pangea.renderer.v2.TilesQuery;
import com.weather.pangea.renderer.v2.Windstream;
import com.weather.pangea.renderer.v2.size_t;

import app.reference.HandleHolder;
import app.reference.IntHolder;

public final class RendererCalls {

  /**
   * Tells the native renderer that its graphics context was lost; a nonzero status becomes a
   * RuntimeException.
   */
  public static void handleContextLoss(Renderer self) {
    NativeErrors.check(
        Bridge.INSTANCE.pangea_renderer_context_lost(self.getHandle()),
        "could not handle context loss");
  }

  /**
   * The four bounds go to native code unchanged, in the order minLatitude, minLongitude,
   * maxLatitude, maxLongitude, with no checks on the Java side.
   */
  public static TileFilter.BoundedTileFilter createBoundedTileFilter(Renderer self, double minLatitude,
                                                                     double minLongitude,
                                                                     double maxLatitude,
                                                                     double maxLongitude) {
    // Out-parameter: the native call writes the new filter's handle here, and getValue is read
    // only after the status check passes.
    HandleHolder handle = new HandleHolder();

    NativeErrors.check(
        Bridge.INSTANCE.pangea_renderer_create_bounded_tile_filter(self.getHandle(),
            handle,
            minLatitude, minLongitude, maxLatitude, maxLongitude),
        "could not create a bounded tile filter");

    return new TileFilter.BoundedTileFilter(handle.getValue());
  }

  public static Camera createCamera(Renderer self) {
    HandleHolder handle = new HandleHolder();

    NativeErrors.check(
        Bridge.INSTANCE.pangea_renderer_create_camera(self.getHandle(), handle),
        "could not create a camera");

    return new Camera(handle.getValue());
  }

  public static ClientSideRenderingLayer createClientSideRenderingLayer(Renderer self, long budget) {
    HandleHolder handle = new HandleHolder();
    // The long budget is wrapped in size_t, the type this native call takes for its size argument.
    size_t size_t = new size_t(budget);

    NativeErrors.check(
        Bridge.INSTANCE.pangea_renderer_create_client_side_rendering_layer(self.getHandle(),
            handle,
            size_t),
        "could not create a client side rendering layer");

    return new ClientSideRenderingLayer(handle.getValue());
  }

  public static MessageSink createMessageSink(Renderer self) {
    HandleHolder handle = new HandleHolder();
    NativeErrors.check(
        Bridge.INSTANCE.pangea_renderer_create_sink(self.getHandle(), handle),
        "could not create a sink");

    // The handle filled by the first call is passed to a second native call, which writes the
    // sink's file descriptor into fd.
    Bridge bridge = Bridge.INSTANCE;
    IntHolder fd = new IntHolder();
    NativeErrors.check(
        bridge.pangea_sink_get_file_descriptor(handle.getValue(),
            fd),
        "could not get file descriptor");

    // A failure in either call throws before this point, so a sink is only built once it has both
    // a handle and a descriptor.
    MessageSink sink = new MessageSink(handle.getValue(), fd.getValue());

    return sink;
  }

  public static TileFilter.NullTileFilter createNullTileFilter(Renderer self) {
    HandleHolder handle = new HandleHolder();
    NativeErrors.check(
        Bridge.INSTANCE.pangea_renderer_create_null_tile_filter(self.getHandle(),
            handle),
        "could not create a null tile filter");
    return new TileFilter.NullTileFilter(handle.getValue());
  }

  public static Palette createPalette(Renderer self, Palette.Kind kind) {
    HandleHolder handle = new HandleHolder();
    // kind.value, not the enum itself, is what crosses to native code.
    NativeErrors.check(
        Bridge.INSTANCE.pangea_renderer_create_palette(self.getHandle(), handle, kind.value),
        "could not create a palette");

    return new Palette(handle.getValue());
  }

  public static Windstream createWindstream(Renderer self, String name) {
    HandleHolder handle = new HandleHolder();

    // name.length() counts UTF-16 code units, so a name such as "wind" passes 4 alongside the
    // string.
    size_t size_t = new size_t(name.length());
    NativeErrors.check(
        Bridge.INSTANCE.pangea_renderer_create_windstream_v1(self.getHandle(), handle,
            name, size_t),
        "could not create a particle system");

    return new Windstream(handle.getValue());
  }

  public static ServerSideRenderingLayer createServerSideRenderingLayer(Renderer self, long budget) {
    HandleHolder handle = new HandleHolder();

    size_t size_t = new size_t(budget);

    NativeErrors.check(
        Bridge.INSTANCE.pangea_renderer_create_server_side_rendering_layer(self.getHandle(),
            handle,
            size_t),
        "could not create a server side rendering layer");

    return new ServerSideRenderingLayer(handle.getValue());
  }

  public static TilesQuery createTilesQuery(Renderer self) {
    HandleHolder handle = new HandleHolder();
    NativeErrors.check(
        Bridge.INSTANCE.pangea_renderer_create_tiles_query(self.getHandle(), handle),
        "could not create a tiles query");

    return new TilesQuery(handle.getValue());
  }

  public static TileFilter.ZoomTileFilter createZoomTileFilter(Renderer self,
                                                               int minZoom,
                                                               int maxZoom) {
    HandleHolder handle = new HandleHolder();
    // minZoom and maxZoom are forwarded as given, with no check on the Java side that minZoom is
    // not above maxZoom.
    NativeErrors.check(
        Bridge.INSTANCE.pangea_renderer_create_zoom_tile_filter(self.getHandle(),
            handle,
            minZoom, maxZoom),
        "could not create a zoom tile filter");

    return new TileFilter.ZoomTileFilter(handle.getValue());
  }

  public static void enqueue(Renderer self, RendererCommandQueue queue) {
    // The queue is identified to native code by its handle field.
    NativeErrors.check(
        Bridge.INSTANCE.pangea_renderer_enqueue(self.getHandle(),
            queue.handle),
        "could not enqueue the command queue");
  }

  public static void enqueueAndSubmit(Renderer self, RendererCommandQueue commandBuffer) {
    // Order matters: enqueue runs first, and if it throws, submit is never reached.
    self.enqueue(commandBuffer);
    self.submit();
  }

  /**
   * Triggers the native submit step for this renderer; a nonzero status throws with the message
   * below.
   */
  public static void submit(Renderer self) {
    NativeErrors.check(
        Bridge.INSTANCE.pangea_renderer_submit(self.getHandle()),
        "could not submit command queues");
  }
}
