package units

import app.persistence.Units

/**
 * The units of measurement offered, once the config is there.
 */
data class UnitsState(val options: List<Units>)
