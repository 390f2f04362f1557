/*
 * Declares the optional title and image URL that LiveAsset, VodAsset and LiveChannel expose.
 */
package asset

/**
 * Something the stream loader can turn into a playable stream.
 */
interface Asset {
    val title: String?
    val imageURL: String?
}
