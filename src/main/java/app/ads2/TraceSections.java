/*
 * Calls android.os.Trace only on API 18 and above, where it exists; on older versions both methods
 * do nothing.
 */
package app.ads2;

import android.os.Trace;

public final class TraceSections {
    public static void beginTrace(String sectionName) {
        if (SdkVersion.sdkInt >= 18) {
            Trace.beginSection(sectionName);
        }
    }

    public static void endTrace() {
        if (SdkVersion.sdkInt >= 18) {
            Trace.endSection();
        }
    }
}
