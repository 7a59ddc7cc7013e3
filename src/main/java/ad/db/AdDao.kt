/*
 * Room data-access methods over the load_ad_suc, ad_id_frozen, ad_entity, ad_pos and ad_count
 * tables, all suspending, so they must be called from coroutines. Load-success rows are addressed
 * by row_num, which AdDbManager advances while reusing old rows, so the recent-row queries sort on
 * row_num instead of id. Inserts replace on conflict, and updates match the stored row by primary
 * key, so callers read a row first and then either update it or insert a new one.
 */
package ad.db

import androidx.room.Dao
import androidx.room.Insert
import androidx.room.OnConflictStrategy
import androidx.room.Query
import androidx.room.Update
import util.AdUtil

@Dao
interface AdDao {

    // load suc

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertLoadAdSuc(data: LoadAdSuc) : Unit

    /**
     * Matches on the primary key id, so the object must carry the id of an existing row or nothing
     * changes.
     */
    @Update(entity = LoadAdSuc::class)
    suspend fun updateLoadAdSuc(data: LoadAdSuc): Unit

    /**
     * Used to find the row written one hundred load events earlier so it can be overwritten.
     */
    @Query("SELECT * FROM load_ad_suc WHERE row_num = :rowNum")
    suspend fun findByRowNum(rowNum: Int) : LoadAdSuc?

    @Query("SELECT * FROM load_ad_suc WHERE type = :adTypeName AND bidding = :bidding ORDER BY row_num DESC LIMIT :count")
    suspend fun findRecentByType(adTypeName: String, bidding: Int, count: Int) : List<LoadAdSuc>

    @Query("SELECT COUNT(*) FROM load_ad_suc WHERE type = :type AND bidding = :bidding")
    suspend fun countByTypeBidding(type: String, bidding: Int) : Int

    /**
     * Room expands the types array into the IN list; rows come newest first by row_num, capped at
     * count.
     */
    @Query("SELECT * FROM load_ad_suc WHERE type IN (:types) AND bidding = :bidding ORDER BY row_num DESC LIMIT :count")
    suspend fun findRecentByTypesBidding(bidding: Int, types: Array<String>, count: Int) : List<LoadAdSuc>

    @Query("SELECT COUNT(*) FROM load_ad_suc WHERE type IN (:types) AND bidding = :bidding")
    suspend fun countByTypesBidding(bidding: Int, types: Array<String>) : Int

    @Query("SELECT * FROM load_ad_suc WHERE sdk = :sdk AND type = :adTypeName AND bidding = :bidding ORDER BY row_num DESC LIMIT :count")
    suspend fun findRecentBySdkType(sdk: Int, adTypeName: String, bidding: Int, count: Int) : List<LoadAdSuc>

    @Query("SELECT COUNT(*) FROM load_ad_suc WHERE sdk = :sdk AND type = :adTypeName AND bidding = :bidding")
    suspend fun countBySdkTypeBidding(sdk: Int, adTypeName: String, bidding: Int) : Int

    /**
     * Room binds parameters by name, so their order in the signature need not follow the SQL.
     */
    @Query("SELECT * FROM load_ad_suc WHERE sdk = :sdk AND bidding = :bidding AND type IN (:types) ORDER BY row_num DESC LIMIT :count")
    suspend fun findRecentByTypes(sdk: Int, bidding: Int, types: Array<String>, count: Int) : List<LoadAdSuc>

    @Query("SELECT COUNT(*) FROM load_ad_suc WHERE sdk = :sdk AND bidding = :bidding AND type IN (:types)")
    suspend fun countBySdkTypesBidding(sdk: Int, types: Array<String>, bidding: Int) : Int

    // ad frozen

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAdIdFrozen(adIdFrozen: AdIdFrozen)

    /**
     * Returns null when the ad id has no freeze record; expired records remain until
     * deleteExpiredAdIdFrozen removes them.
     */
    @Query("SELECT * FROM ad_id_frozen WHERE ad_id = :adId")
    suspend fun findAdIdFrozen(adId: String): AdIdFrozen?

    @Query("DELETE FROM ad_id_frozen WHERE unfreeze_time <= :currentTime")
    suspend fun deleteExpiredAdIdFrozen(currentTime: Long = System.currentTimeMillis())

    @Update(entity = AdIdFrozen::class)
    suspend fun updateAdIdFrozen(adIdFrozen: AdIdFrozen)

    @Query("SELECT * FROM ad_id_frozen")
    suspend fun findAllAdIdFrozen(): List<AdIdFrozen>

    // ad entity

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAdEntity(adEntity: AdEntity): Unit

    @Update(entity = AdEntity::class)
    suspend fun updateAdEntity(adEntity: AdEntity): Unit

    /**
     * Returns null before the first show for this sdk, type and bidding, which is when onAdShow
     * inserts instead of updating.
     */
    @Query("SELECT * FROM ad_entity WHERE sdk = :sdk AND type = :type AND bidding = :bidding")
    suspend fun findAdEntity(sdk: Int, type: String, bidding: Int): AdEntity?

    @Query("SELECT sdk, SUM(day_cumulative_income) total_income FROM ad_entity WHERE date_for_day_cumulative_income = :date GROUP BY sdk")
    suspend fun sumDayCumulativeIncomeByDate(date: String = AdUtil.formatDate(System.currentTimeMillis())): List<IncomeSum>

    /**
     * Reads only the sdk 1, bidding 1 row for the type; null when no such row exists.
     */
    @Query("SELECT last_cpm FROM ad_entity WHERE sdk = 1 AND type = :adTypeName AND bidding = 1")
    suspend fun findLastCpm(adTypeName: String) : Int?

    // bussiness logic

    @Query("SELECT * FROM ad_pos WHERE ad_pos = :adPos")
    suspend fun findAdPos(adPos: String): AdPos?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAdPos(adPos: AdPos)

    @Update(entity = AdPos::class)
    suspend fun updateAdPos(adPos: AdPos)

    /**
     * Filters on type alone; the date column is returned for the caller to compare.
     */
    @Query("SELECT * FROM ad_count WHERE type = :adTypeName")
    suspend fun findAdCountByType(adTypeName: String): AdCountEntity?

    @Insert(onConflict = OnConflictStrategy.REPLACE)
    suspend fun insertAdCount(adCountEntity: AdCountEntity)

    @Update(entity = AdCountEntity::class)
    suspend fun updateAdCount(adCountEntity: AdCountEntity)
}
