/*
 * Sends a wind speed range and gridded wind data to a native Windstream. The minimum and maximum
 * speeds are read once from the config extractor and never change, and each setSpeedScale call
 * multiplies both of those base values by the given factor.
 */
package raltenex;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.render.graphics.ConfigExtractor;
import com.weather.pangea.render.graphics.WindData;
import com.weather.pangea.renderer.v2.RendererCommandQueue;
import com.weather.pangea.renderer.v2.Windstream;

public class SpeedSettings {

    public final Windstream windstream;
    public final float speedMin;
    public final float speedMax;

    public SpeedSettings(Windstream windstream, ConfigExtractor config) {
        this.windstream = Preconditions.checkNotNull(windstream, "windstream cannot be null");
        speedMin = config.e();
        speedMax = config.d();
    }

    public void setSpeedScale(RendererCommandQueue queue, float particleSpeedScale) {
        Preconditions.checkArgument(particleSpeedScale >= 0, "uvScale cannot be negative.");
        // For example, base speeds of 0 and 40 with a scale of 0.5 become a range of 0 to 20.
        windstream.setSpeedRange(queue, speedMin * particleSpeedScale, speedMax * particleSpeedScale);
    }

    public void setData(RendererCommandQueue queue, WindData wind) {
        Preconditions.checkNotNull(wind, "wind cannot be null");
        double west = wind.getBounds().getSouthWest().getLongitude();
        double east = wind.getBounds().getNorthEast().getLongitude();
        double north = wind.getBounds().getNorthEast().getLatitude();
        double south = wind.getBounds().getSouthWest().getLatitude();
        // unwrap the east longitude when the bounds cross the antimeridian
        if(east < west) {
            // For example, west 170 and east -170 become east 190, a span 20 degrees wide.
            east += 360;
        }
        // The bounds follow the grid values in west, south, east, north order.
        windstream.setData(queue, wind.b(), wind.a(), wind.d(), wind.c(),
                west, south, east, north);
    }
}
