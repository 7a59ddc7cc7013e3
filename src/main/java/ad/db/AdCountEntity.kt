/*
 * Room table row holding a per-type count together with a date string.
 */
package ad.db

import androidx.room.Entity
import androidx.room.PrimaryKey

@Entity(tableName = "ad_count")
data class AdCountEntity(
    @PrimaryKey(autoGenerate = true)
    val id: Int,
    val type: String,
    val count: Int,
    val date: String
)
