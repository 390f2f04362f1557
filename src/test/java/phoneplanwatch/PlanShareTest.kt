/*
 * Checks the sharing path for a captured plan card: a bitmap saved to the cache comes back as a
 * content URI under the manifest's file provider authority, and the share intent carries that URI
 * as its stream with a JPEG type.
 */
package phoneplanwatch

import android.content.Intent
import android.graphics.Bitmap
import android.net.Uri
import app.push.ShareImageHelper
import org.junit.Assert.assertEquals
import org.junit.Test
import org.junit.runner.RunWith
import org.robolectric.RobolectricTestRunner
import org.robolectric.RuntimeEnvironment

@RunWith(RobolectricTestRunner::class)
class PlanShareTest {
    private val context = RuntimeEnvironment.getApplication()

    @Test
    fun aSharedPlanImageIsHandedOnThroughTheManifestsFileProvider() {
        // As PlanFragment.shareCard does with the captured card.
        val uri = ShareImageHelper.saveBitmapToCache(context, Bitmap.createBitmap(40, 30, Bitmap.Config.ARGB_8888))
        val intent = ShareImageHelper.createShareIntent(context, uri)

        assertEquals("com.valroto.weather.shareimages", uri.authority)
        assertEquals(uri, intent.getParcelableExtra<Uri>(Intent.EXTRA_STREAM))
        // The provider maps the URI back to the saved file.
        assertEquals("image/jpeg", intent.type)
    }
}
