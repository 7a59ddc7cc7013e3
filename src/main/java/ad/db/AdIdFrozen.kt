package ad.db

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * An ad id that must not be requested before unfreeze_time (wall-clock ms).
 */
@Entity(tableName = "ad_id_frozen")
data class AdIdFrozen(
    @PrimaryKey
    @ColumnInfo(name = "ad_id")
    val adId: String,
    @ColumnInfo(name = "unfreeze_time")
    val unfreezeTime: Long
)
