package com.weather.pangea.dal;

import com.weather.pangea.internal.LogUtil;
import androidx.core.util.Preconditions;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Collection;
import java.util.List;

import com.weather.pangea.dal.TileDownloader;

import io.reactivex.Observer;

/**
 * An abstract class that filters out tile downloads based on a given condition
 *
 * @param <TileDataT> the type of tile data this downloader downloads
 */
public abstract class FilteringTileDownloader<TileDataT> implements TileDownloader<TileDataT> {

    /**
     * Status put on every download that matches() rejects when an observer is given; it may be
     * null, since the constructor does not check it.
     */
    public final TileResult.Status status;
    public final TileDownloader<TileDataT> delegate;
    public final String tag = getClass().getSimpleName();

    /**
     * @param delegate the tile downloader to delegate accepted downloads to
     * @param status the status to put on tiles filtered out of downloads
     */
    public FilteringTileDownloader(TileDownloader<TileDataT> delegate, TileResult.Status status) {
        this.delegate = Preconditions.checkNotNull(delegate, "delegate cannot be null");
        this.status = status;
    }

    /**
     * Partitions the downloads into two groups, the accepted downloads and the rest,
     * using the given context object to determine if a download matches
     * @param downloads a list of downloads to partition
     * @param observer used to emit results for non-matching downloads. If null, meaning that it
     *                 is not interested in receiving potential filter results (for example, from
     *                 #prefetch()), the non-matching downloads are silently ignored.
     * @return accepted downloads
     */
    public final List<TileDownloadParameters> partitionDownloads(final List<TileDownloadParameters> downloads,
                                                                 final Observer<TileResult<TileDataT>> observer)
            throws IOException, ValidationException {

        // Called once per partition, before any matches() call; the default returns a non-null
        // value, so every download goes through matches().
        final Object context = fetchContext(downloads);
        // A null context skips filtering and returns the same list instance, with nothing emitted
        // for any download.
        if (context == null) {
            // no context -> everything matches
            return downloads;
        }

        List<TileDownloadParameters> acceptedDownloads = new ArrayList<>(downloads.size());
        Collection<TileDownloadParameters> rejectedDownloads = new ArrayList<>(downloads.size());

        for (TileDownloadParameters tileDownloadParameters : downloads) {
            if (matches(tileDownloadParameters, context)) {
                acceptedDownloads.add(tileDownloadParameters);
            } else {
                rejectedDownloads.add(tileDownloadParameters);
            }
        }

        // Prefetch passes a null observer, so rejected downloads are dropped without a result.
        if (observer != null) {
            // Rejected results are emitted before the accepted ones go to the delegate, so
            // observers see filtered tiles first.
            emitResults(observer, rejectedDownloads, status);
        }
        return acceptedDownloads;
    }

    /**
     * Emits one result per given download with the given status, in the order
     * TileResult.createResultFor yields them.
     */
    public final void emitResults(
            final Observer<TileResult<TileDataT>> observer,
            final Collection<TileDownloadParameters> rejectedDownloads,
            final TileResult.Status status) {

        for (TileResult<TileDataT> result : TileResult.createResultFor(rejectedDownloads, status)) {
            observer.onNext(result);
        }
    }

    /**
     * Determines whether the given tileDownloadParameters matches the given context.
     * This method is called once for each tile.
     * An implementation can use this method in conjunction with the context retrieved by
     * <code>fetchContext</code>.
     * @param tileDownloadParameters the tileDownloadParameters to check
     * @param context the context to check the tileDownloadParameters against
     * @return true if the tileDownloadParameters matches the given context, false otherwise
     */
    public abstract boolean matches(
            final TileDownloadParameters tileDownloadParameters,
            final Object context);

    /**
     * Retrieves the context object used in matches(tileDownload, context)
     * This method will be called once per invocation of <code>download</code> or <code>prefetch</code>.
     * An implementation can use this method to retrieve a context
     * that tiles are checked against for filtering
     *
     * @param tileDownloads the tile downloads to fetch context for
     * @return the context object used in matches(tileDownload, context)
     * @throws IOException if there's an IO issue while fetching context
     * @throws ValidationException if there's a validation issue
     */
    public Object fetchContext(final List<TileDownloadParameters> tileDownloads)
            throws IOException, ValidationException {
        // Non-null default context, so subclasses that only override matches() still filter every
        // tile.
        return "";
    }

    @Override
    public void download(
            final List<TileDownloadParameters> tileDownloads,
            final Observer<TileResult<TileDataT>> observer) {
        try {
            List<TileDownloadParameters> acceptedDownloadUnits = partitionDownloads(tileDownloads, observer);
            delegate.download(acceptedDownloadUnits, observer);
        } catch (IOException | ValidationException e) {
            // The observer still gets exactly one FAILED result per requested download, so nothing
            // is left waiting on this batch.
            LogUtil.e(tag, "Failed to filter out downloads", e);
            // emit failed results for all downloads since filtering failed
            emitResults(observer, tileDownloads, TileResult.Status.FAILED);
        }
    }

    @Override
    public void prefetch(final List<TileDownloadParameters> tileDownloads) {
        try {
            List<TileDownloadParameters> acceptedDownloadUnits = partitionDownloads(tileDownloads, null);
            delegate.prefetch(acceptedDownloadUnits);
        } catch (IOException | ValidationException e) {
            // On a prefetch failure nothing is prefetched and no result is reported.
            LogUtil.e(tag, "Failed to filter out downloads", e);
        }
    }
}
