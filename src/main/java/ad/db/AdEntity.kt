package ad.db

import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Shows and income per sdk, style and bidding flag; income is today's sum in yuan (cpm / 1000 per
 * show), reset when date_for_day_cumulative_income is not today.
 */
@Entity(tableName = "ad_entity")
data class AdEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val sdk: Int,
    val type: String,
    val bidding: Int,
    val count: Int,
    @androidx.room.ColumnInfo(name = "day_cumulative_income")
    val income: Float,
    val last_cpm: Int,
    val date_for_day_cumulative_income: String
)
