/*
 * Static helpers for Android views and values: a main-thread check, pixel-to-dp rounding,
 * stack-trace capture, a density guard, canonical UUID repacking and a walk up a view's context
 * chain to its Activity.
 */
package app.ads2;

import android.app.Activity;
import android.content.Context;
import android.content.ContextWrapper;
import android.os.Looper;
import android.util.DisplayMetrics;
import android.view.View;

import com.google.android.gms.internal.ads.ad_2;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.nio.ByteBuffer;
import java.util.UUID;
import java.util.regex.Pattern;

/**
 * Miscellaneous utilities.
 */
public final class AndroidViewUtils {
    /**
     * Matches only the hyphenated 8-4-4-4-12 hex form, with upper- or lower-case hex letters;
     * normalizeUuid returns any other string unchanged.
     */
    private static final Pattern PATTERN = Pattern.compile("^[a-fA-F0-9]{8}-([a-fA-F0-9]{4}-){3}[a-fA-F0-9]{12}$");

    static {
        "0123456789abcdef".toCharArray();
    }

    public static boolean isMainThread() {
        return Looper.myLooper() == Looper.getMainLooper();
    }

    /**
     * Divides by density and rounds to the nearest whole number, e.g. 301 px at density 2.0 gives
     * 150.5, which rounds to 151; a zero density makes the quotient infinite or NaN, and
     * hasValidDensity tests for that case.
     */
    public static long pxToDp(double d, DisplayMetrics displayMetrics) {
        return Math.round(d / ((double) displayMetrics.density));
    }

    public static String stackTraceToString(Throwable th) {
        StringWriter stringWriter = new StringWriter();
        PrintWriter printWriter = new PrintWriter(stringWriter);
        StackTracePrinter.print(th, printWriter);
        return stringWriter.toString();
    }

    public static boolean hasValidDensity(DisplayMetrics displayMetrics) {
        return displayMetrics != null && displayMetrics.density != 0.0f;
    }

    /**
     * Null and non-matching input come back as is; a matching UUID is packed into 16 bytes, with
     * the most significant half first in ByteBuffer's big-endian order, and those bytes go to
     * ad_2.a.
     */
    public static String normalizeUuid(String str) {
        if (str == null || !PATTERN.matcher(str).matches()) {
            return str;
        }
        UUID fromString = UUID.fromString(str);
        byte[] bArr = new byte[16];
        ByteBuffer wrap = ByteBuffer.wrap(bArr);
        wrap.putLong(fromString.getMostSignificantBits());
        wrap.putLong(fromString.getLeastSignificantBits());
        return ad_2.a(bArr, true);
    }

    public static boolean isEmptyString(String str) {
        return str == null || str.isEmpty();
    }

    /**
     * Starts from the root view's context, or the view's own if there is no root, and unwraps
     * ContextWrapper base contexts at most 10 times; returns null if no Activity turns up within
     * that depth or the chain reaches a context that is not a wrapper.
     */
    public static Activity findActivity(View view) {
        View rootView = view.getRootView();
        if (rootView == null) {
            rootView = view;
        }
        Context context = rootView.getContext();
        for (int i = 0; (context instanceof ContextWrapper) && i < 10; i++) {
            if (context instanceof Activity) {
                return (Activity) context;
            }
            context = ((ContextWrapper) context).getBaseContext();
        }
        return null;
    }
}
