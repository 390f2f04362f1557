/*
 * Dialog click listener that reports "Operation denied by user." through its ErrorReporter,
 * whichever button or index was clicked.
 */
package app.ads2;

import android.content.DialogInterface;

public final class DenyClickListener implements DialogInterface.OnClickListener {
    public final ErrorReporter errorReporter;

    public DenyClickListener(ErrorReporter reporter) {
        this.errorReporter = reporter;
    }

    @Override
    public final void onClick(DialogInterface dialogInterface, int i) {
        this.errorReporter.reportError("Operation denied by user.");
    }
}
