/*
 * Describes a resolved content package record with ids, dates, platform, package details, tags and
 * versions. Every member is nullable, and isCustom is read through getIsCustom().
 */
package com.valroto.android.video.player.args

interface StreamContentSkuResolved {
    val _Id: String?
    val baseId: String?
    val dateCreated: String?
    val dateModified: String?
    val environment: String?
    val id: String?
    fun getIsCustom(): Boolean?
    val name: String?
    val network: String?
    val overrides: List<String?>?
    val packageName: String?
    val packageType: String?
    val platform: String?
    val populated: Boolean?
    val premiumPackage: String?
    val tags: List<String?>?
    val type: String?
    val versions: StreamVersions?
}
