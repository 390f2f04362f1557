package app.text;

import java.util.regex.Pattern;

import com.fasterxml.jackson.core.Version;

public class VersionParser {

	// pragma mark - Static Constants

	/**
	 * Pattern that is used to split a version string into its individual
	 * components.
	 */
	public final static Pattern SEPARATOR_PATTERN = Pattern.compile("[-_./;:]");

	// pragma mark - Public API

	public static Version parse(String versionString, String groupId, String artifactId) {
		// Null or blank input gives Version.unknownVersion() instead of a parsed version.
		if (versionString == null || (versionString = versionString.trim()).length() <= 0) {
			return Version.unknownVersion();
		}
		// Example: "2.10.3-SNAPSHOT" gives 2, 10, 3 and "SNAPSHOT"; parts after the fourth are
		// dropped.
		String[] parts = SEPARATOR_PATTERN.split(versionString);

		return new Version(
				parseNumber(parts[0]),
				parts.length > 1 ? parseNumber(parts[1]) : 0,
				parts.length > 2 ? parseNumber(parts[2]) : 0,
				parts.length > 3 ? parts[3] : null,
				groupId, artifactId);
	}

	// pragma mark - Helpers

	public static int parseNumber(String input) {
		// Reads leading digits only: "3rc1" gives 3, "" or "rc" gives 0. Digit runs past int range
		// wrap, as no bound is checked.
		int result = 0;
		for (int i = 0, len = input.length(); i < len; i++) {
			char c = input.charAt(i);
			if (c > '9' || c < '0') {
				break;
			}
			result = (10 * result) + (c - '0');
		}
		return result;
	}

	public static final void throwInternalError() {
		throw new RuntimeException("Internal error: this code path should never get executed");
	}

}
