/*
 * Gives typed access to the recycler of the home_item_weather_team layout. inflate creates the
 * layout unattached, optionally adds it to parent and calls bind. bind requires a
 * weather_team_header text view and a weather_team_recycler under a ConstraintLayout root, and
 * otherwise throws naming the first missing id.
 */
package app.ui.binding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;

import com.valroto.weather.R;

import androidx.viewbinding.ViewBinding;
import androidx.viewbinding.ViewBindings;

public final class WeatherTeamBinding implements ViewBinding {
  @NonNull
  public final ConstraintLayout rootView;

  @NonNull
  public final RecyclerView weatherTeamRecycler;

  public WeatherTeamBinding(@NonNull ConstraintLayout rootView,
      @NonNull TextView weatherTeamHeader, @NonNull RecyclerView weatherTeamRecycler) {
    this.rootView = rootView;
    this.weatherTeamRecycler = weatherTeamRecycler;
  }

  @Override
  @NonNull
  public ConstraintLayout getRoot() {
    return rootView;
  }

  @NonNull
  public static WeatherTeamBinding inflate(@NonNull LayoutInflater inflater,
      @Nullable ViewGroup parent, boolean attachToParent) {
    // Not attaching during inflation keeps root as the layout's root, and parent must be non-null
    // when attachToParent is true.
    View root = inflater.inflate(R.layout.home_item_weather_team, parent, false);
    if (attachToParent) {
      parent.addView(root);
    }
    return bind(root);
  }

  @NonNull
  public static WeatherTeamBinding bind(@NonNull View rootView) {
    int id;
    // weather_team_header is checked before weather_team_recycler, so if both are missing the
    // header's id is reported.
    missingId: {
      id = R.id.weather_team_header;
      TextView weatherTeamHeader = (TextView) ViewBindings.findChildViewById(rootView, id);
      if (weatherTeamHeader == null) {
        break missingId;
      }

      id = R.id.weather_team_recycler;
      RecyclerView weatherTeamRecycler = (RecyclerView) ViewBindings.findChildViewById(rootView, id);
      if (weatherTeamRecycler == null) {
        break missingId;
      }

      return new WeatherTeamBinding((ConstraintLayout) rootView, weatherTeamHeader,
          weatherTeamRecycler);
    }
    // getResourceName turns the id left by the failing step into its resource name for the
    // message.
    String missingId = rootView.getResources().getResourceName(id);
    throw new NullPointerException("Missing required view with ID: ".concat(missingId));
  }
}
