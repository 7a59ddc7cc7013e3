package adjob

/**
 * The ad ids of one group of a position.
 */
class AdJobGroup(val adGroup: String, val ids: List<AdJob>)
