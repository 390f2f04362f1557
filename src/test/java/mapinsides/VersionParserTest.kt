package mapinsides

import app.text.VersionParser
import com.fasterxml.jackson.core.Version
import org.junit.Assert.assertEquals
import org.junit.Test

class VersionParserTest {

    @Test
    fun readsLeadingDigitsOfEachPartAndTheFourthAsTheTag() {
        assertEquals(Version(2, 10, 3, "SNAPSHOT", "g", "a"), VersionParser.parse("2.10.3-SNAPSHOT", "g", "a"))
        assertEquals(Version(3, 0, 0, null, "g", "a"), VersionParser.parse(" 3rc1 ", "g", "a"))
    }

    @Test
    fun blankTextIsTheUnknownVersion() {
        assertEquals(Version.unknownVersion(), VersionParser.parse("  ", "g", "a"))
    }
}
