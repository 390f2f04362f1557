/*
 * Static helpers that take a receiver as their first parameter; both ignore it and return
 * Observable.empty(), which completes without emitting anything.
 */
package garverel.ext;

import com.weather.pangea.layer.image.GarveRelFinder;

import io.reactivex.Observable;

public final class GarveRelFinderKt {

  public static Observable emptyLayerObservable(GarveRelFinder $receiver) {
    return Observable.empty();
  }

  public static Observable emptyImageObservable(GarveRelFinder $receiver) {
    return Observable.empty();
  }
}
