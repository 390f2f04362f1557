// Stand-in for the Mux stats SDK's ViewData (not served), under the name events/ViewMetricEvent gives it:
// the view's metrics that the event carries. The event only holds it, so it has no members here.
package model;

public class PrimaryBlock {
}
