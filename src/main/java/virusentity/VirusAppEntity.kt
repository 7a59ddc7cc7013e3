package virusentity

import androidx.room.ColumnInfo
import androidx.room.Entity
import androidx.room.PrimaryKey

/**
 * One known risky APK of the local virus database, found by the MD5 of its file. Score runs from
 * 0 (harmless) to 10; ScanResultFilter sorts 8+ high, 6-7 mid, the rest low.
 */
@Entity(tableName = "virusApps")
data class VirusAppEntity(
    @PrimaryKey @ColumnInfo(name = "id") val id: Long?,
    @ColumnInfo(name = "AppName") val appName: String,
    @ColumnInfo(name = "PackageName") val packageName: String,
    @ColumnInfo(name = "MD5Hash") val md5: String,
    @ColumnInfo(name = "Score") val score: Int,
    @ColumnInfo(name = "VirusName") val familyName: String,
    @ColumnInfo(name = "Category") val category: String,
    @ColumnInfo(name = "Summary") val description: String
)
