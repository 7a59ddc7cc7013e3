package adjob

/**
 * One ad id tried for a position: its SDK, id, group and price.
 */
class AdJob(val platformType: Int, val adId: String, val groupKey: String, val cpm: Int)
