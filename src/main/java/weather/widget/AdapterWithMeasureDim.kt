/*
 * A single callback that a location row invokes once it becomes selected.
 */
package weather.widget

/**
 * The list that holds the widget's location rows; a row tells it when it became the selected one.
 */
interface AdapterWithMeasureDim {
    fun notifySelectionChanged()
}
