/*
 * Builds the default boundary styling for choropleth layers: a thin black stroke at 20% opacity,
 * used by three rules that hand off from one administration level to the next as the zoom grows.
 * createDefaultRules calls createDefaultStyle once, so all three rules share one style object.
 */
package map.choropleth;

import android.graphics.Color;

import com.weather.pangea.PangeaConfig;
import com.weather.pangea.layer.choropleth.AdministrationLevel;
import com.weather.pangea.layer.choropleth.BoundaryRule;
import com.weather.pangea.layer.choropleth.BoundaryRuleBuilder;
import com.weather.pangea.layer.choropleth.BoundaryStyle;
import com.weather.pangea.layer.choropleth.BoundaryStyleBuilder;
import com.weather.pangea.model.overlay.StrokeStyleBuilder;
import com.weather.pangea.util.measurements.Dp;

import java.util.Arrays;
import java.util.Collection;
import java.util.Collections;

public final class BoundaryDefaults {
    public static BoundaryStyle createDefaultStyle(PangeaConfig pangeaConfig) {
        // The 0.5 dp width is converted to pixels with the config's application context, so the
        // stroke keeps the same physical width on any screen density.
        return new BoundaryStyleBuilder().
                setStrokeStyle(new StrokeStyleBuilder().
                        setColor(Color.BLACK).
                        setOpacity(.2f).
                        setWidth(Dp.toPixel(0.5f, pangeaConfig.getApplicationContext())).
                        build()
                ).
                build();
    }

    public static Collection<BoundaryRule> createDefaultRules(PangeaConfig pangeaConfig){
        BoundaryStyle style = createDefaultStyle(pangeaConfig);
        // The zoom ranges meet at 3.5 and 6: level 0 covers 0 to 3.5, level 1 covers 3.5 to 6, and
        // level 2 covers 6 to 24. The list is unmodifiable, so adding or removing a rule throws
        // UnsupportedOperationException.
        return Collections.unmodifiableList(
                Arrays.asList(
                    new BoundaryRuleBuilder().
                            setBoundaryStyle(style).
                            setAdministrationLevel(AdministrationLevel.LEVEL_0).
                            modifyZoomRange(0, 3.5).
                            build(),
                    new BoundaryRuleBuilder().
                            setBoundaryStyle(style).
                            setAdministrationLevel(AdministrationLevel.LEVEL_1).
                            modifyZoomRange(3.5, 6.0).
                            build(),
                    new BoundaryRuleBuilder().
                            setBoundaryStyle(style).
                            setAdministrationLevel(AdministrationLevel.LEVEL_2).
                            modifyZoomRange(6, 24).
                            build()
                )
        );
    }
}
