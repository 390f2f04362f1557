/*
 * One case: the channel, account id and unit strings together.
 */
package stream

/**
 * The ad server ids sent with a live stream.
 */
sealed class GamInfo {
    data class Ids(val channel: String, val accountId: String, val unit: String) : GamInfo()
}
