/*
 * Lists weather description styles, each with a fixed index and string resources for its title and
 * description.
 */
package com.valroto.weather.android.ui.settings

import com.valroto.weather.R

enum class WeatherStyle(val index: Int, val titleResId: Int, val descriptionResId: Int) {
    StickToTheFacts(0, R.string.stick_to_the_facts, R.string.stick_to_the_facts_description),
    AddSomeFun(1, R.string.add_some_fun, R.string.add_some_fun_description),
    MixItUp(2, R.string.mix_it_up, R.string.mix_it_up_description)
}
