/*
 * Checks the downloader that consults a coverage before passing tiles on. The coverage source maps
 * a request to a predicate over tiles; covered tiles go to the delegate, and uncovered ones are
 * answered at once on the observer as NO_DATA with no tile data. When fetching the coverage
 * throws, every tile of a download is reported FAILED, and neither download nor prefetch reaches
 * the delegate. The delegate only records what it receives, so passedOn shows exactly which tiles
 * got through.
 */
package mapinsides;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;

import com.weather.pangea.dal.CoverageFilteringTileDownloader;
import com.weather.pangea.dal.TileDownloadParameters;
import com.weather.pangea.dal.TileDownloader;
import com.weather.pangea.dal.TileResult;
import com.weather.pangea.geom.Tile;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;

import java.io.IOException;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import io.reactivex.observers.TestObserver;

@RunWith(RobolectricTestRunner.class)
public class CoverageFilteringTileDownloaderTest {

    /**
     * Filled by both delegate methods; JUnit makes a new test instance per test, so each test
     * starts with an empty list.
     */
    private final List<TileDownloadParameters> passedOn = new ArrayList<>();
    /**
     * Neither method emits anything on the observer, so any result the observer sees comes from
     * the filtering downloader itself.
     */
    private final TileDownloader<String> delegate = new TileDownloader<String>() {
        @Override
        public void download(List<TileDownloadParameters> tileDownloads, io.reactivex.Observer<TileResult<String>> observer) {
            passedOn.addAll(tileDownloads);
        }

        @Override
        public void prefetch(List<TileDownloadParameters> tileDownloads) {
            passedOn.addAll(tileDownloads);
        }
    };

    private static TileDownloadParameters tile(int x) {
        // Only the tile's column varies: at zoom 1, column 0 is the western half of the world and
        // column 1 the eastern.
        return new TileDownloadParameters(new Tile(x, 0, 1), null, null, null);
    }

    @Test
    public void uncoveredTilesGetNoDataAndOnlyCoveredOnesGoToTheDelegate() {
        // the coverage holds the western half of the world at zoom 1
        CoverageFilteringTileDownloader<String> downloader = new CoverageFilteringTileDownloader<>(
                request -> t -> t.getBounds().getNorthEast().getLongitude() <= 0, delegate);
        TileDownloadParameters west = tile(0);
        TileDownloadParameters east = tile(1);
        TestObserver<TileResult<String>> observer = new TestObserver<>();

        downloader.download(Arrays.asList(west, east), observer);

        assertEquals(Arrays.asList(west), passedOn);
        // Exactly one value: the covered tile went to the delegate, which reports nothing, so only
        // the rejected tile appears.
        observer.assertValueCount(1);
        TileResult<String> rejected = observer.values().get(0);
        assertEquals(east, rejected.getTileDownloaded());
        assertEquals(TileResult.Status.NO_DATA, rejected.getStatus());
        assertNull(rejected.getTileData());
    }

    @Test
    public void aFailedCoverageFetchFailsEveryTileAndDownloadsNothing() {
        CoverageFilteringTileDownloader<String> downloader = new CoverageFilteringTileDownloader<>(request -> {
            // Fetching the coverage throws an IOException for every request.
            throw new IOException("coverage server down");
        }, delegate);
        TestObserver<TileResult<String>> observer = new TestObserver<>();

        downloader.download(Arrays.asList(tile(0), tile(1)), observer);
        // prefetch has no observer to report to, so a failed coverage there yields no result, and
        // it still passes nothing on.
        downloader.prefetch(Arrays.asList(tile(0)));

        assertEquals(0, passedOn.size());
        // Two FAILED results, one per tile of the download; the prefetch adds none.
        observer.assertValueCount(2);
        for (TileResult<String> result : observer.values()) {
            assertEquals(TileResult.Status.FAILED, result.getStatus());
        }
    }
}
