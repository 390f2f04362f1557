/*
 * Wraps android.util.Log, formatting messages with String.format and an optional bracketed prefix.
 * Error, info and warning output always goes to Log. Debug output goes out only when
 * isDebugLoggable allows it: either debugEnabled is set, or the tag is short enough and
 * Log.isLoggable permits the DEBUG level.
 */
package cast.channel;

import android.text.TextUtils;
import android.util.Log;

import androidx.annotation.RecentlyNonNull;

import java.util.Locale;

import com.google.android.gms.common.internal.Preconditions;

public class Logger {
  public final boolean tagLengthValid;
  public String prefix;
  @RecentlyNonNull
  public final String tag;
  /**
   * Setting this to true forces debug output regardless of the system log level.
   */
  public boolean debugEnabled;

  public Logger(@RecentlyNonNull String tag) {
    Preconditions.checkNotEmpty(tag, "The log tag cannot be null or empty.");
    this.tag = tag;
    // Tags longer than 23 characters are never checked with Log.isLoggable
    this.tagLengthValid = tag.length() <= 23;
    this.debugEnabled = false;
  }

  public void debug(@RecentlyNonNull String message, @RecentlyNonNull Object... args) {
    if(this.isDebugLoggable()) {
      Log.d(this.tag, this.formatMessage(message, args));
    }
  }

  public void debugWithThrowable(@RecentlyNonNull Throwable throwable, @RecentlyNonNull String message, @RecentlyNonNull Object... args) {
    if(this.isDebugLoggable()) {
      Log.d(this.tag, this.formatMessage(message, args), throwable);
    }
  }

  public void error(@RecentlyNonNull String message, @RecentlyNonNull Object... args) {
    Log.e(this.tag, this.formatMessage(message, args));
  }

  public void errorWithThrowable(@RecentlyNonNull Throwable throwable, @RecentlyNonNull String message, @RecentlyNonNull Object... args) {
    Log.e(this.tag, this.formatMessage(message, args), throwable);
  }

  public void info(@RecentlyNonNull String message, @RecentlyNonNull Object... args) {
    Log.i(this.tag, this.formatMessage(message, args));
  }

  public void warn(@RecentlyNonNull String message, @RecentlyNonNull Object... args) {
    Log.w(this.tag, this.formatMessage(message, args));
  }

  public void warnWithThrowable(@RecentlyNonNull Throwable throwable, @RecentlyNonNull String message, @RecentlyNonNull Object... args) {
    Log.w(this.tag, this.formatMessage(message, args), throwable);
  }

  public final void setTagPrefix(@RecentlyNonNull String prefix) {
    // A non-empty prefix is stored in brackets with a trailing space, so "abc" becomes "[abc] "; a
    // null or empty prefix clears it.
    this.prefix = !TextUtils.isEmpty(prefix)?String.format("[%s] ", new Object[]{prefix}):null;
  }

  public final boolean isDebugLoggable() {
    if(!this.debugEnabled) {
      if(!this.tagLengthValid) {
        return false;
      }

      // 3 is Log.DEBUG, so this asks whether the device has debug output enabled for this tag.
      if(!Log.isLoggable(this.tag, 3)) {
        return false;
      }
    }

    return true;
  }

  @RecentlyNonNull
  public final String formatMessage(@RecentlyNonNull String format, @RecentlyNonNull Object... args) {
    String message = format;
    // With no arguments the format string is used as is, so a literal % needs no escaping; with
    // arguments, Locale.ROOT keeps number formatting independent of the device locale.
    if(args.length != 0) {
      message = String.format(Locale.ROOT, format, args);
    }

    // With prefix "[abc] " and message "x" the result is "[abc] x"; an empty message gives just
    // the prefix.
    if(!TextUtils.isEmpty(this.prefix)) {
      String prefixText = String.valueOf(this.prefix);
      format = String.valueOf(message);
      if(format.length() != 0) {
        format = prefixText.concat(format);
      } else {
        format = new String(prefixText);
      }

      message = format;
    }

    return message;
  }
}
