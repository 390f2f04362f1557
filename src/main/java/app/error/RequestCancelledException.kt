/*
 * Defines a CancellationException subtype with no members, built through the no-argument
 * superclass constructor.
 */
package app.error

import java.util.concurrent.CancellationException

class RequestCancelledException : CancellationException()
