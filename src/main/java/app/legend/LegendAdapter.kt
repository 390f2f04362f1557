/*
 * Builds a fixed legend of weather icons and creates the view holder for each kind of entry. The
 * list is made once at construction and handed to updateItems. createHolder then turns each
 * entry's class into one of three holders. Three titled SectionHeader rows group the list, and
 * EmptyHeader rows split a section into untitled subgroups, such as the rain, thunderstorm, snow
 * and mixed groups under precipitation. This class keeps no state of its own beyond what
 * MultiTypeAdapter holds.
 */
package app.legend

import android.view.ViewGroup
import app.legend.LegendEntry.EmptyHeader
import app.legend.LegendEntry.LegendItem
import app.legend.LegendEntry.SectionHeader
import app.recyclerview.BaseViewHolder
import app.recyclerview.ItemTypeRegistry
import app.recyclerview.MultiTypeAdapter
import app.repository.WeatherIcon
import com.valroto.weather.R
import kotlin.reflect.KClass

class LegendAdapter : MultiTypeAdapter<LegendEntry>(ItemTypeRegistry()) {

    /**
     * Runs for every new adapter, so each instance starts with the same entries. List order is
     * display order, so a new icon must be placed after the header it belongs under.
     */
    init {
        // Holds 55 entries: 3 SectionHeader, 5 EmptyHeader and 47 LegendItem rows. The explicit
        // LegendEntry type lets the mixed subtypes share one list.
        listOf<LegendEntry>(
            SectionHeader(R.string.most_common),
            LegendItem(WeatherIcon.Sunny),
            LegendItem(WeatherIcon.Clear),
            LegendItem(WeatherIcon.FairMostlySunny),
            LegendItem(WeatherIcon.FairMostlyClear),
            LegendItem(WeatherIcon.PartlyCloudy),
            LegendItem(WeatherIcon.PartlyCloudyNight),
            LegendItem(WeatherIcon.MostlyCloudy),
            LegendItem(WeatherIcon.MostlyCloudyNight),
            LegendItem(WeatherIcon.Cloudy),
            SectionHeader(R.string.precipitation),
            LegendItem(WeatherIcon.ScatteredShowers),
            LegendItem(WeatherIcon.ScatteredShowersNight),
            LegendItem(WeatherIcon.Showers),
            LegendItem(WeatherIcon.Drizzle),
            LegendItem(WeatherIcon.Rain),
            LegendItem(WeatherIcon.HeavyRain),
            EmptyHeader,
            LegendItem(WeatherIcon.IsolatedThunderstorms),
            LegendItem(WeatherIcon.ScatteredThunderstorms),
            LegendItem(WeatherIcon.ScatteredThunderstormsNight),
            LegendItem(WeatherIcon.Thunderstorms),
            LegendItem(WeatherIcon.StrongStorms),
            EmptyHeader,
            LegendItem(WeatherIcon.SnowShowers),
            LegendItem(WeatherIcon.ScatteredSnowShowers),
            LegendItem(WeatherIcon.ScatteredSnowShowersNight),
            LegendItem(WeatherIcon.Flurries),
            LegendItem(WeatherIcon.Snow),
            LegendItem(WeatherIcon.HeavySnow),
            LegendItem(WeatherIcon.FrigidIceCrystals),
            LegendItem(WeatherIcon.Blizzard),
            EmptyHeader,
            LegendItem(WeatherIcon.RainSnow),
            LegendItem(WeatherIcon.RainSleet),
            LegendItem(WeatherIcon.FreezingRain),
            LegendItem(WeatherIcon.FreezingDrizzle),
            LegendItem(WeatherIcon.WintryMix),
            LegendItem(WeatherIcon.Hail),
            LegendItem(WeatherIcon.MixedRainAndHail),
            LegendItem(WeatherIcon.Sleet),
            SectionHeader(R.string.other),
            LegendItem(WeatherIcon.Windy),
            LegendItem(WeatherIcon.Breezy),
            LegendItem(WeatherIcon.BlowingDustSandstorm),
            LegendItem(WeatherIcon.BlowingDriftingSnow),
            EmptyHeader,
            LegendItem(WeatherIcon.Foggy),
            LegendItem(WeatherIcon.Haze),
            LegendItem(WeatherIcon.Smoke),
            EmptyHeader,
            LegendItem(WeatherIcon.Tornado),
            LegendItem(WeatherIcon.TropicalStorm),
            LegendItem(WeatherIcon.Hurricane),
            LegendItem(WeatherIcon.Hot)
        ).also(::updateItems)
    }

    /**
     * Chooses a holder from an entry's class; v is the parent the holder inflates its layout into.
     */
    override fun createHolder(v: ViewGroup, kClass: KClass<out LegendEntry>): BaseViewHolder<out LegendEntry, *> {
        // Matches by KClass equality, so each of LegendEntry's three subtypes maps to exactly one
        // holder. A class outside these three throws IllegalArgumentException.
        return when (kClass) {
            EmptyHeader::class -> EmptyHeaderViewHolder(v)
            SectionHeader::class -> SectionHeaderViewHolder(v)
            LegendItem::class -> LegendItemViewHolder(v)
            else -> throw IllegalArgumentException("Invalid view type passed")
        }
    }
}
