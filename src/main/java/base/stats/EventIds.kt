package base.stats

/**
 * Ids of statistics events; each value is its own id.
 */
object EventIds {
    /** Read totals loaded. */
    const val L5 = "L5"

    /** Read totals failed. */
    const val L6 = "L6"
}
