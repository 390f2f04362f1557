/*
 * Sorts the exception held by an error item into a fixed set of kinds, with DefaultException for
 * anything unmatched; ExceptionHandling.classify then treats only that fallback as unhandled.
 */
package app.telemetry

import android.content.res.Resources
import errors.FoxKitErrorItem
import java.io.IOException
import org.json.JSONException
import network.HttpException2

/**
 * Maps exceptions to custom error types
 */
enum class ExceptionKind {
    IllegalArgumentException,
    NotFoundException,
    IOException,
    JSONException,
    HttpException,
    NullException,
    DefaultException;

    companion object Factory {
        fun fromError(errorItem: FoxKitErrorItem): ExceptionKind {
            // Branches are tested top to bottom and the first match wins; in each is-check the
            // name means the exception class, while the branch result is the enum constant of the
            // same name.
            return when (val exception = errorItem.exception) {
                is IllegalArgumentException -> {
                    IllegalArgumentException
                }
                is Resources.NotFoundException -> {
                    NotFoundException
                }
                is JSONException -> {
                    JSONException
                }
                is NullPointerException -> {
                    NullException
                }
                is IOException -> {
                    IOException
                }
                is HttpException2 -> {
                    HttpException
                }
                else -> {
                    DefaultException
                }
            }
        }
    }
}
