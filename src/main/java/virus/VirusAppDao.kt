/*
 * Room DAO that returns the virus app matching an MD5 hash, or null if none matches.
 */
package virus

import androidx.room.Dao
import androidx.room.Query
import virusentity.VirusAppEntity

@Dao
interface VirusAppDao {
    @Query("SELECT * FROM virusApps WHERE MD5Hash = :md5")
    fun findByMd5(md5: String): VirusAppEntity?
}
