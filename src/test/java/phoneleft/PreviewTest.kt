package phoneleft

import com.valroto.weather.android.network.json.Preview
import com.valroto.weather.android.network.json.SummaryMode
import kotlinx.serialization.decodeFromString
import kotlinx.serialization.json.Json
import org.junit.Assert.assertEquals
import org.junit.Test

/** A day's preview as the app's Json (RetrofitFactory's settings) reads it. */
class PreviewTest {
    private val json = Json { ignoreUnknownKeys = true }

    private fun type(value: String) = json.decodeFromString<Preview>(
        """{"preview_type": $value, "preview_hi_low": null}"""
    ).previewType

    @Test
    fun previewTypeReadsKnownModesAndFallsBackToUnknown() {
        assertEquals(SummaryMode.HiLow, type("\"hi_low\""))
        assertEquals(SummaryMode.Details, type("\"DETAILS\""))
        assertEquals(SummaryMode.Unknown, type("\"radar\""))
        assertEquals(null, type("null"))
    }
}
