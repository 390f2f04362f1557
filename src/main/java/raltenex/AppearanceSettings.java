/*
 * Wraps a native Windstream and turns each appearance change (palette, color source, opacity,
 * particle sprite) into commands on the queue the caller passes in. Only opacity is also kept
 * locally, so getOpacity can report the last value set; it reads 1 until then.
 */
package raltenex;

import android.graphics.Bitmap;

import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.render.windstream.ColorSource;
import com.weather.pangea.renderer.v2.RendererCommandQueue;
import com.weather.pangea.renderer.v2.Windstream;

public class AppearanceSettings {

    public final Windstream windstream;
    /**
     * Writing this field directly sends nothing to the native layer; only setOpacity updates both.
     */
    public float opacity = 1;

    public AppearanceSettings(Windstream windstream) {
        this.windstream = Preconditions.checkNotNull(windstream, "windstream cannot be null");
    }

    public float getOpacity() {
        return opacity;
    }

    /**
     * Builds a one-pixel ARGB_8888 bitmap holding just this color and sends it through setPalette,
     * so it gets the same null check.
     */
    public void setSingleColorPalette(RendererCommandQueue queue, int color) {
        setPalette(queue, Bitmap.createBitmap(new int[]{ color }, 1, 1, Bitmap.Config.ARGB_8888));
    }

    // Maps the non-native ColorSource enum onto Windstream's native ColorSource enum.
    public void setColorSource(RendererCommandQueue queue,
                               ColorSource source) {
        // Any value other than TEMPERATURE, including null, falls back to SPEED.
        Windstream.ColorSource nativeSource;
        if (source == ColorSource.TEMPERATURE) {
            nativeSource = Windstream.ColorSource.TEMPERATURE;
        } else {
            nativeSource = Windstream.ColorSource.SPEED;
        }
        windstream.setColorSource(queue, nativeSource);
    }

    public void setOpacity(RendererCommandQueue queue, float opacity) {
        // The native command is queued before the cached value changes, so if the call throws,
        // getOpacity still returns the old value.
        windstream.setOpacity(queue, opacity);
        this.opacity = opacity;
    }

    public void setSpriteSheet(RendererCommandQueue queue, Bitmap sprite) {
        Preconditions.checkNotNull(sprite, "sprite cannot be null");
        windstream.setSpriteSheet(queue, sprite);
        // The sprite size is taken from the whole bitmap, so it always matches the sheet just
        // sent.
        windstream.setParticleSpriteSize(queue, sprite.getWidth(), sprite.getHeight());
    }

    public void setPalette(RendererCommandQueue queue, Bitmap palette) {
        Preconditions.checkNotNull(palette, "palette cannot be null");
        windstream.setPalette(queue, palette);
    }
}
