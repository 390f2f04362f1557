/*
 * Turns the latest feature list and screen bounds into a cluster result that is delivered on the
 * main thread. setFeatures and setScreenBounds push values into two BehaviorSubjects that are
 * combined. Each new pair is filtered, sorted and clustered on the background scheduler, unless it
 * has the same list instance and zoom as the previous pair. Subclasses shape the output in
 * transformResults before it reaches resultSubject. Because the constructor subscribes at once,
 * transformResults runs before a subclass constructor body and must not rely on subclass fields.
 */
package com.weather.pangea.layer.overlay;

import android.util.Pair;

import com.weather.pangea.geom.ScreenBounds;
import com.weather.pangea.internal.LogUtil;
import androidx.core.util.Preconditions;
import com.weather.pangea.model.feature.Feature;

import io.reactivex.Observable;
import io.reactivex.Single;
import io.reactivex.SingleSource;
import io.reactivex.disposables.Disposable;
import io.reactivex.subjects.BehaviorSubject;
import io.reactivex.subjects.Subject;

import java.util.Collection;
import java.util.Collections;
import java.util.List;

import com.weather.pangea.internal.Schedulers;
import com.weather.pangea.internal.MainThreadScheduler;
import io.reactivex.disposables.Disposables;

/**
 * A pipeline that processes a collection of features. Takes screen bounds and features as
 * input, runs each through a series of filtering/sorting/clustering steps, and emits the clustering results.
 *
 * @see FeatureClusterer
 */
public abstract class FeatureFilterPipeline {
    /**
     * Both inputs are BehaviorSubjects, so a resubscription after refresh or reset still receives
     * the last features and bounds.
     */
    public final Subject<ScreenBounds> screenBoundsSubject = BehaviorSubject.create();
    public final Subject<List<Feature>> featuresSubject = BehaviorSubject.create();
    public final FeatureFilterer filterer;
    public final FeatureClusterer clusterer;
    public final FeatureSorter sorter;
    public Disposable pipelineDisposable = Disposables.empty();
    /**
     * Not final because reset replaces it; callers must call getResults again after a reset to
     * keep receiving results.
     */
    public Subject<FeatureClusterer.ClusterResult> resultSubject = BehaviorSubject.create();


    /**
     * Creates new instance
     *
     * @param filterer The feature filterer
     * @param sorter   The feature sorter
     * @param clusterer   The feature clusterer
     */
    public FeatureFilterPipeline(FeatureFilterer filterer, FeatureSorter sorter, FeatureClusterer clusterer) {
        this.filterer = Preconditions.checkNotNull(filterer, "filterer cannot be null");
        this.sorter = Preconditions.checkNotNull(sorter, "sorter cannot be null");
        this.clusterer = Preconditions.checkNotNull(clusterer, "cluster cannot be null");
        subscribePipeline();
    }

    /**
     * Compares list identity, not contents: a new list with equal features is processed again,
     * while a bounds change that keeps the zoom is skipped.
     */
    public static boolean isSameInput(Pair<List<Feature>, ScreenBounds> prev,
                                      Pair<List<Feature>, ScreenBounds> current) throws Exception {
        // All the same features, and same zoom
        return prev.first == current.first && prev.second.getZoom() == current.second.getZoom();
    }


    private SingleSource<Pair<FeatureClusterer.ClusterResult, ScreenBounds>> processInput(
            Pair<List<Feature>, ScreenBounds> input) throws Exception {
        // subscribeOn moves all three map steps onto the background scheduler.
        return Single.just(input)
                     .subscribeOn(Schedulers.background())
                     .map(this::filterStep)
                     .map(this::sortStep)
                     .map(this::clusterStep);
    }

    private Pair<List<Feature>, ScreenBounds> filterStep(Pair<List<Feature>, ScreenBounds> input) throws Exception {
        List<Feature> result = filterFeatures(input.first, input.second);
        return Pair.create(result, input.second);

    }

    private Pair<List<Feature>, ScreenBounds> sortStep(Pair<List<Feature>, ScreenBounds> input) throws Exception {
        List<Feature> result = sorter.sort(input.first);
        return Pair.create(result, input.second);
    }

    private Pair<FeatureClusterer.ClusterResult, ScreenBounds> clusterStep(
            Pair<List<Feature>, ScreenBounds> input) throws Exception {
        FeatureClusterer.ClusterResult result = clusterFeatures(input.first, input.second.getZoom());
        return Pair.create(result, input.second);
    }


    /**
     * combineLatest emits only after both subjects hold a value, and then on every change to
     * either one.
     */
    public final void subscribePipeline() {
        // Create the observable that emits a new input for the pipeline processing
        Observable<Pair<List<Feature>, ScreenBounds>> inputs =
                Observable.combineLatest(featuresSubject, screenBoundsSubject, Pair::new);

        // switchMapSingle disposes the in-flight Single when a newer input arrives, so only the
        // latest input's result is emitted.
        Observable<Pair<FeatureClusterer.ClusterResult, ScreenBounds>> outputs =
                inputs.distinctUntilChanged(FeatureFilterPipeline::isSameInput)
                        .switchMapSingle(this::processInput);

        pipelineDisposable = transformResults(outputs).observeOn(MainThreadScheduler.get())
                                                      .subscribe(resultSubject::onNext);

    }

    public abstract Observable<FeatureClusterer.ClusterResult> transformResults(
            Observable<Pair<FeatureClusterer.ClusterResult, ScreenBounds>> inputs);


    public final FeatureClusterer.ClusterResult clusterFeatures(Collection<Feature> features, int zoom) {
        try {
            return clusterer.cluster(features, zoom);
        } catch (InterruptedException ie) {
            LogUtil.d("FeatureFilterPipeline", "Got interrupted when clustering features");
            // Restores the interrupt flag that cluster cleared, and returns an empty result
            // instead of erroring the stream.
            Thread.currentThread().interrupt();
            return new FeatureClusterer.ClusterResult(Collections.emptyList(), Collections.emptyList());
        }
    }

    public void dispose() {
        // Disposing first stops emission before the subjects complete; after that, setFeatures and
        // setScreenBounds have no effect.
        pipelineDisposable.dispose();
        resultSubject.onComplete();
        screenBoundsSubject.onComplete();
        featuresSubject.onComplete();
    }

    public final List<Feature> filterFeatures(List<Feature> features, ScreenBounds screenBounds) {

        try {
            return filterer.filter(features, screenBounds);
        } catch (InterruptedException ie) {
            LogUtil.d("FeatureFilterPipeline", "Got interrupted when filtering features");
            // Same interrupt handling as clustering; the empty list then flows through the sort
            // and cluster steps.
            Thread.currentThread().interrupt();
            return Collections.emptyList();
        }
    }

    public Observable<FeatureClusterer.ClusterResult> getResults() {
        return resultSubject;
    }

    public void refresh() {
        // Resubscribing replays both BehaviorSubjects, so the current features and bounds are
        // processed again even though the input is unchanged.
        pipelineDisposable.dispose();
        subscribePipeline();
    }

    public void reset() {
        pipelineDisposable.dispose();
        // Subscribers of the old subject receive onComplete, and new results go to a fresh
        // subject.
        resultSubject.onComplete();
        resultSubject = BehaviorSubject.create();
        subscribePipeline();
    }

    public void setFeatures(List<Feature> features) {
        featuresSubject.onNext(features);
    }

    public void setScreenBounds(ScreenBounds screenBounds) {
        screenBoundsSubject.onNext(screenBounds);
    }
}
