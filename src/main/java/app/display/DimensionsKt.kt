/*
 * Converts dp to pixels using the system display metrics; at density 2.0, 16 dp gives 32 px.
 */
package app.display

import android.content.res.Resources
import android.util.TypedValue

fun Number.fromDpToPx(): Float = TypedValue
        .applyDimension(
                TypedValue.COMPLEX_UNIT_DIP,
                this.toFloat(),
                Resources.getSystem().displayMetrics
        )
