package ad.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One successful load in a ring of the last 100 (row_num is the ring counter).
 */
@Entity(tableName = "load_ad_suc")
data class LoadAdSuc(
    @PrimaryKey(autoGenerate = true)
    val id: Int = 0,
    val sdk: Int,
    val type: String,
    val price: Int,
    val bidding: Int,
    @ColumnInfo(name = "row_num")
    val rowNum: Int
)
