/*
 * Keeps particle timing for a native Windstream and queues clip region, lifetime, fade, emission
 * and particle count commands. Duration and fade lengths are stored in seconds and seeded from the
 * config extractor. Fades are sent as fractions of the duration, so setDuration re-sends both
 * fades and each fade setter divides by the current duration.
 */
package raltenex;

import com.weather.pangea.geom.LatLngBounds;
import com.weather.pangea.internal.Preconditions;
import com.weather.pangea.render.graphics.ConfigExtractor;
import com.weather.pangea.renderer.v2.RendererCommandQueue;
import com.weather.pangea.renderer.v2.Windstream;

public class ParticleSettings {

    public final Windstream windstream;
    public float durationSeconds;
    public float fadeInSeconds;
    public float fadeOutSeconds;

    public ParticleSettings(Windstream windstream, ConfigExtractor config) {
        this.windstream = Preconditions.checkNotNull(windstream, "windstream cannot be null");
        durationSeconds = config.a();
        fadeInSeconds = config.b();
        fadeOutSeconds = config.c();
    }

    /**
     * Returns the fade length as a fraction of the duration, capped at clampMax. With a 2 s
     * duration, a 0.5 s fade gives 0.25, and a 3 s fade gives 1.5, which is capped to 0.99.
     */
    public final float clampFade(float fadeDuration, float clampMax) {
        return Math.min(fadeDuration / durationSeconds, clampMax);
    }

    public void setClipBounds(RendererCommandQueue queue, LatLngBounds bounds) {
        Preconditions.checkNotNull(bounds, "bounds cannot be null");
        // Corners are sent as floats in west, north, east, south order.
        windstream.setClipRegion(queue,
                (float) bounds.getSouthWest().getLongitude(),
                (float) bounds.getNorthEast().getLatitude(),
                (float) bounds.getNorthEast().getLongitude(),
                (float) bounds.getSouthWest().getLatitude());
        // Clipping is enabled only when the bounds differ from the whole world.
        windstream.enableClipping(queue, !bounds.equals(LatLngBounds.WORLD));
    }

    public void setDuration(RendererCommandQueue queue, long durationMs) {
        Preconditions.checkArgument(durationMs > 0, "duration most be greater than 0");
        // For example, 2500 ms becomes 2.5 s.
        durationSeconds = (durationMs / 1000f);
        windstream.setMaxDuration(queue, durationSeconds);
        // Rescale fade if greater than duration.
        windstream.setFadeIn(queue, 0, clampFade(fadeInSeconds, 0.99f));
        // Fade-out starts at 1 minus its fraction and ends at 0.99. A 0.5 s fade over 2 s starts
        // at 0.75, and a fade as long as the duration starts at 0.
        windstream.setFadeOut(queue, 1 - clampFade(fadeOutSeconds, 1f), 0.99f);
    }

    public void setDurationScale(RendererCommandQueue queue, float scale) {
        windstream.setDurationScale(queue, scale);
    }

    public void setEmissionRate(RendererCommandQueue queue, int ratePerSec) {
        Preconditions.checkArgument(ratePerSec >= 0, "emissionRate cannot be negative");
        windstream.setEmissionRate(queue, ratePerSec);
    }

    public void setFadeInDuration(RendererCommandQueue queue, long fadeInMs) {
        Preconditions.checkArgument(fadeInMs >= 0, "fadeInDuration cannot be negative");
        fadeInSeconds = (fadeInMs / 1000f);
        // Fade-in runs from the start of the lifetime up to its fraction.
        windstream.setFadeIn(queue, 0, clampFade(fadeInSeconds, 0.99f));
    }

    public void setFadeOutDuration(RendererCommandQueue queue, long fadeOutMs) {
        Preconditions.checkArgument(fadeOutMs >= 0, "fadeOutDuration cannot be negative");
        fadeOutSeconds = (fadeOutMs / 1000f);
        windstream.setFadeOut(queue, 1 - clampFade(fadeOutSeconds, 1f), 0.99f);
    }

    public void setMaxParticles(RendererCommandQueue queue, int maxNumberOfParticles) {
        Preconditions.checkArgument(maxNumberOfParticles >= 0, "maxNumberOfParticles cannot be negative");
        windstream.setMaxParticleCount(queue, maxNumberOfParticles);
    }
}
