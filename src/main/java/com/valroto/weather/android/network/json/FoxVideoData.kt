/*
 * Nested serializable classes mirror a JSON shape: panels hold a member list, each member has
 * items, and those items list entries with a required id plus optional headline and description.
 */
package com.valroto.weather.android.network.json

import kotlinx.serialization.Serializable

@Serializable
data class FoxVideoData(
    val panels: Panels
) {
    @Serializable
    data class Panels(
        val member: List<Member>
    ) {
        @Serializable
        data class Member(
            val items: Items
        ) {
            @Serializable
            data class Items(
                val member: List<EpgMember>
            ) {
                @Serializable
                data class EpgMember(
                    val id: String,
                    val headline: String? = null,
                    val description: String? = null
                )
            }
        }
    }
}
