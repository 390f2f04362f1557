/*
 * Binds the forecast details card, a CardView whose rows are small included layouts. bind finds
 * each row's root by ID and wraps it in a nested binding: AqiBinding for air quality and
 * IconValueBinding for the others. Callers therefore reach a row's inner views through fields such
 * as humidity rather than through the card. The divider, phrase text and grid are looked up
 * directly without wrapping. A missing ID ends binding with a NullPointerException naming it;
 * checks here cover only each row's root, and what lies inside a row is left to the nested bind.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.GridLayout;
import android.widget.TextView;

import androidx.cardview.widget.CardView;
import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

import com.valroto.weather.R;

public final class ForecastDetailsBinding implements ViewBinding {
    public final CardView rootView;

    /**
     * Nested binding for the air-quality row, typed apart from the IconValueBinding rows.
     */
    public final AqiBinding airQuality;

    /**
     * Each IconValueBinding field wraps one included row whose root is the child found under the
     * matching ID in bind.
     */
    public final IconValueBinding cloudCover;

    /**
     * Typed as plain View, so any view class under this ID satisfies bind.
     */
    public final View detailsDivider;

    public final IconValueBinding dewPoint;

    public final IconValueBinding feelsLikeOrActual;

    public final IconValueBinding humidity;

    public final TextView phrase;

    public final IconValueBinding precipitation;

    public final IconValueBinding pressure;

    public final IconValueBinding rain;

    public final IconValueBinding sunrise;

    public final IconValueBinding sunset;

    public final IconValueBinding uvIndex;

    public final IconValueBinding visibility;

    public final IconValueBinding wind;

    /**
     * Parameters follow the alphabetical order of the IDs, the same order bind looks them up in.
     */
    public ForecastDetailsBinding(
            CardView rootView,
            AqiBinding airQuality,
            IconValueBinding cloudCover,
            View detailsDivider,
            IconValueBinding dewPoint,
            IconValueBinding feelsLikeOrActual,
            IconValueBinding humidity,
            TextView phrase,
            IconValueBinding precipitation,
            IconValueBinding pressure,
            IconValueBinding rain,
            IconValueBinding sunrise,
            IconValueBinding sunset,
            GridLayout table,
            IconValueBinding uvIndex,
            IconValueBinding visibility,
            IconValueBinding wind) {
        this.rootView = rootView;
        this.airQuality = airQuality;
        this.cloudCover = cloudCover;
        this.detailsDivider = detailsDivider;
        this.dewPoint = dewPoint;
        this.feelsLikeOrActual = feelsLikeOrActual;
        this.humidity = humidity;
        this.phrase = phrase;
        this.precipitation = precipitation;
        this.pressure = pressure;
        this.rain = rain;
        this.sunrise = sunrise;
        this.sunset = sunset;
        this.uvIndex = uvIndex;
        this.visibility = visibility;
        this.wind = wind;
    }

    @Override
    public CardView getRoot() {
        return rootView;
    }

    public static ForecastDetailsBinding inflate(
            LayoutInflater inflater, ViewGroup parent, boolean attachToParent) {
        // Inflated unattached so the parent supplies layout params; the card joins parent only
        // when attachToParent is true.
        View root = inflater.inflate(R.layout.detail_item_forecast_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ForecastDetailsBinding bind(View rootView) {
        // Looks up each required child in order; the first missing one leaves the block.
        int id;
        // id is reassigned before every lookup, so on break it still names the view that failed.
        missingId:
        {
            // The air quality row uses its own binding type, unlike the other rows, which share
            // IconValueBinding.
            id = R.id.air_quality;
            // Fetched as a plain View, because only the nested binding works with the row's inner
            // views.
            View airQuality = ViewBindings.findChildViewById(rootView, id);
            if (airQuality == null) {
                break missingId;
            }
            // Bound as soon as its root is found; if a later lookup fails, this nested binding is
            // discarded along with the rest when the exception is thrown.
            AqiBinding airQualityRow = AqiBinding.bind(airQuality);

            id = R.id.cloud_cover;
            View cloudCover = ViewBindings.findChildViewById(rootView, id);
            if (cloudCover == null) {
                break missingId;
            }
            // Same find-then-wrap step as every IconValueBinding row below. The null check must
            // come before the wrap so that an absent row is reported with this method's own
            // message.
            IconValueBinding cloudCoverRow = IconValueBinding.bind(cloudCover);

            id = R.id.details_divider;
            // The divider is kept as found, with no nested binding around it.
            View detailsDivider = ViewBindings.findChildViewById(rootView, id);
            if (detailsDivider == null) {
                break missingId;
            }

            id = R.id.dew_point;
            View dewPoint = ViewBindings.findChildViewById(rootView, id);
            if (dewPoint == null) {
                break missingId;
            }
            IconValueBinding dewPointRow = IconValueBinding.bind(dewPoint);

            id = R.id.feels_like_or_actual;
            View feelsLikeOrActual = ViewBindings.findChildViewById(rootView, id);
            if (feelsLikeOrActual == null) {
                break missingId;
            }
            IconValueBinding feelsLikeOrActualRow = IconValueBinding.bind(feelsLikeOrActual);

            id = R.id.humidity;
            View humidity = ViewBindings.findChildViewById(rootView, id);
            if (humidity == null) {
                break missingId;
            }
            IconValueBinding humidityRow = IconValueBinding.bind(humidity);

            id = R.id.phrase;
            // The phrase is a direct TextView child of the card, not a wrapped row.
            TextView phrase = ViewBindings.findChildViewById(rootView, id);
            if (phrase == null) {
                break missingId;
            }

            id = R.id.precipitation;
            View precipitation = ViewBindings.findChildViewById(rootView, id);
            if (precipitation == null) {
                break missingId;
            }
            IconValueBinding precipitationRow = IconValueBinding.bind(precipitation);

            id = R.id.pressure;
            View pressure = ViewBindings.findChildViewById(rootView, id);
            if (pressure == null) {
                break missingId;
            }
            IconValueBinding pressureRow = IconValueBinding.bind(pressure);

            id = R.id.rain;
            View rain = ViewBindings.findChildViewById(rootView, id);
            if (rain == null) {
                break missingId;
            }
            IconValueBinding rainRow = IconValueBinding.bind(rain);

            id = R.id.sunrise;
            View sunrise = ViewBindings.findChildViewById(rootView, id);
            if (sunrise == null) {
                break missingId;
            }
            IconValueBinding sunriseRow = IconValueBinding.bind(sunrise);

            id = R.id.sunset;
            View sunset = ViewBindings.findChildViewById(rootView, id);
            if (sunset == null) {
                break missingId;
            }
            IconValueBinding sunsetRow = IconValueBinding.bind(sunset);

            id = R.id.table;
            // The grid must be present for binding to succeed; it is passed to the constructor as
            // found.
            GridLayout table = ViewBindings.findChildViewById(rootView, id);
            if (table == null) {
                break missingId;
            }

            id = R.id.uv_index;
            View uvIndex = ViewBindings.findChildViewById(rootView, id);
            if (uvIndex == null) {
                break missingId;
            }
            IconValueBinding uvIndexRow = IconValueBinding.bind(uvIndex);

            id = R.id.visibility;
            View visibility = ViewBindings.findChildViewById(rootView, id);
            if (visibility == null) {
                break missingId;
            }
            IconValueBinding visibilityRow = IconValueBinding.bind(visibility);

            id = R.id.wind;
            View wind = ViewBindings.findChildViewById(rootView, id);
            if (wind == null) {
                break missingId;
            }
            IconValueBinding windRow = IconValueBinding.bind(wind);

            // Argument order must match the constructor exactly, since most arguments share the
            // IconValueBinding type and a swap would still compile.
            return new ForecastDetailsBinding(
                    (CardView) rootView,
                    airQualityRow,
                    cloudCoverRow,
                    detailsDivider,
                    dewPointRow,
                    feelsLikeOrActualRow,
                    humidityRow,
                    phrase,
                    precipitationRow,
                    pressureRow,
                    rainRow,
                    sunriseRow,
                    sunsetRow,
                    table,
                    uvIndexRow,
                    visibilityRow,
                    windRow);
        }
        // If every row up to sunset is present but the grid is not, id still holds R.id.table and
        // the message names it.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
