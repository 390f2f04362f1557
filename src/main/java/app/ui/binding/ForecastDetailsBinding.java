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

/**
 * Binding for the forecast details card; most rows are included layouts wrapped in their own
 * bindings.
 */
public final class ForecastDetailsBinding implements ViewBinding {
    public final CardView rootView;

    public final AirQualityBinding airQuality;

    public final DetailRowBinding cloudCover;

    public final View detailsDivider;

    public final DetailRowBinding dewPoint;

    public final DetailRowBinding feelsLikeOrActual;

    public final DetailRowBinding humidity;

    public final TextView phrase;

    public final DetailRowBinding precipitation;

    public final DetailRowBinding pressure;

    public final DetailRowBinding rain;

    public final DetailRowBinding sunrise;

    public final DetailRowBinding sunset;

    public final DetailRowBinding uvIndex;

    public final DetailRowBinding visibility;

    public final DetailRowBinding wind;

    /**
     * table is required by bind but not stored, so callers reach the rows only through their
     * individual bindings.
     */
    public ForecastDetailsBinding(
            CardView rootView,
            AirQualityBinding airQuality,
            DetailRowBinding cloudCover,
            View detailsDivider,
            DetailRowBinding dewPoint,
            DetailRowBinding feelsLikeOrActual,
            DetailRowBinding humidity,
            TextView phrase,
            DetailRowBinding precipitation,
            DetailRowBinding pressure,
            DetailRowBinding rain,
            DetailRowBinding sunrise,
            DetailRowBinding sunset,
            GridLayout table,
            DetailRowBinding uvIndex,
            DetailRowBinding visibility,
            DetailRowBinding wind) {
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
        View root = inflater.inflate(R.layout.detail_item_forecast_details, parent, false);
        if (attachToParent) {
            parent.addView(root);
        }
        return bind(root);
    }

    public static ForecastDetailsBinding bind(View rootView) {
        // Looks up each required child in order; the first missing one leaves the block.
        int id;
        missingId:
        {
            // The air quality row uses its own binding type, unlike the other rows, which share
            // DetailRowBinding.
            id = R.id.air_quality;
            View airQuality = ViewBindings.findChildViewById(rootView, id);
            if (airQuality == null) {
                break missingId;
            }
            // Each include is bound immediately after it is found, so an inner missing view aborts
            // before the next sibling row is checked.
            AirQualityBinding airQualityRow = AirQualityBinding.bind(airQuality);

            id = R.id.cloud_cover;
            View cloudCover = ViewBindings.findChildViewById(rootView, id);
            if (cloudCover == null) {
                break missingId;
            }
            DetailRowBinding cloudCoverRow = DetailRowBinding.bind(cloudCover);

            // The divider is kept as a plain View because only its presence is required, not a
            // specific type.
            id = R.id.details_divider;
            View detailsDivider = ViewBindings.findChildViewById(rootView, id);
            if (detailsDivider == null) {
                break missingId;
            }

            id = R.id.dew_point;
            View dewPoint = ViewBindings.findChildViewById(rootView, id);
            if (dewPoint == null) {
                break missingId;
            }
            DetailRowBinding dewPointRow = DetailRowBinding.bind(dewPoint);

            id = R.id.feels_like_or_actual;
            View feelsLikeOrActual = ViewBindings.findChildViewById(rootView, id);
            if (feelsLikeOrActual == null) {
                break missingId;
            }
            DetailRowBinding feelsLikeOrActualRow = DetailRowBinding.bind(feelsLikeOrActual);

            id = R.id.humidity;
            View humidity = ViewBindings.findChildViewById(rootView, id);
            if (humidity == null) {
                break missingId;
            }
            DetailRowBinding humidityRow = DetailRowBinding.bind(humidity);

            // phrase is a direct TextView child, not an include, so it is bound without a nested
            // binding.
            id = R.id.phrase;
            TextView phrase = ViewBindings.findChildViewById(rootView, id);
            if (phrase == null) {
                break missingId;
            }

            id = R.id.precipitation;
            View precipitation = ViewBindings.findChildViewById(rootView, id);
            if (precipitation == null) {
                break missingId;
            }
            DetailRowBinding precipitationRow = DetailRowBinding.bind(precipitation);

            id = R.id.pressure;
            View pressure = ViewBindings.findChildViewById(rootView, id);
            if (pressure == null) {
                break missingId;
            }
            DetailRowBinding pressureRow = DetailRowBinding.bind(pressure);

            id = R.id.rain;
            View rain = ViewBindings.findChildViewById(rootView, id);
            if (rain == null) {
                break missingId;
            }
            DetailRowBinding rainRow = DetailRowBinding.bind(rain);

            id = R.id.sunrise;
            View sunrise = ViewBindings.findChildViewById(rootView, id);
            if (sunrise == null) {
                break missingId;
            }
            DetailRowBinding sunriseRow = DetailRowBinding.bind(sunrise);

            id = R.id.sunset;
            View sunset = ViewBindings.findChildViewById(rootView, id);
            if (sunset == null) {
                break missingId;
            }
            DetailRowBinding sunsetRow = DetailRowBinding.bind(sunset);

            // The table must be a GridLayout; a view of another type with this id causes a
            // ClassCastException here.
            id = R.id.table;
            GridLayout table = ViewBindings.findChildViewById(rootView, id);
            if (table == null) {
                break missingId;
            }

            id = R.id.uv_index;
            View uvIndex = ViewBindings.findChildViewById(rootView, id);
            if (uvIndex == null) {
                break missingId;
            }
            DetailRowBinding uvIndexRow = DetailRowBinding.bind(uvIndex);

            id = R.id.visibility;
            View visibility = ViewBindings.findChildViewById(rootView, id);
            if (visibility == null) {
                break missingId;
            }
            DetailRowBinding visibilityRow = DetailRowBinding.bind(visibility);

            id = R.id.wind;
            View wind = ViewBindings.findChildViewById(rootView, id);
            if (wind == null) {
                break missingId;
            }
            DetailRowBinding windRow = DetailRowBinding.bind(wind);

            // Argument order must match the constructor exactly, since most arguments share the
            // DetailRowBinding type and a swap would still compile.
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
        // Only the first missing child in this lookup order is reported.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
