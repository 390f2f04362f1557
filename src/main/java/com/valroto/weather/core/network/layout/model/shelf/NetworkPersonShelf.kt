/*
 * Shelf of fixed articles, read from "fixedArticles" into content; title and content may both be
 * null.
 */
package com.valroto.weather.core.network.layout.model.shelf

import com.valroto.weather.core.network.layout.model.FixedArticle
import com.valroto.weather.core.network.layout.model.Model
import com.squareup.moshi.Json

data class NetworkPersonShelf(@Json(name = "title") val title: String?, @Json(name = "fixedArticles") val content: List<FixedArticle>?) :
    Model {
    /**
     * Not a constructor field; starts at -1.
     */
    override var id: Long = -1
}
