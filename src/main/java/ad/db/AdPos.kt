package ad.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * Shows per position on one day.
 */
@Entity(tableName = "ad_pos")
data class AdPos(
    @PrimaryKey
    @ColumnInfo(name = "ad_pos")
    val adPos: String,
    val count: Int,
    val date: String
)
