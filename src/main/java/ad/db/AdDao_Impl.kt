package ad.db

import android.content.ContentValues
import android.database.Cursor
import android.database.sqlite.SQLiteDatabase
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

/**
 * AdDao implementation (written by hand in place of Room's generated one); every call runs its
 * SQL on the IO dispatcher with the values as bound arguments.
 */
class AdDao_Impl(private val db: RoomDatabase) : AdDao {

    private suspend fun <T> io(block: (SupportSQLiteDatabase) -> T): T =
        withContext(Dispatchers.IO) { block(db.openHelper.writableDatabase) }

    private suspend fun <T> queryList(sql: String, args: Array<out Any>, row: (Cursor) -> T): List<T> = io { database ->
        database.query(sql, args).use { c ->
            val out = ArrayList<T>()
            while (c.moveToNext()) {
                out.add(row(c))
            }
            out
        }
    }

    private fun inList(count: Int) = List(count) { "?" }.joinToString(",")

    private fun loadAdSuc(c: Cursor) = LoadAdSuc(
        c.getInt(c.getColumnIndexOrThrow("id")), c.getInt(c.getColumnIndexOrThrow("sdk")),
        c.getString(c.getColumnIndexOrThrow("type")), c.getInt(c.getColumnIndexOrThrow("price")),
        c.getInt(c.getColumnIndexOrThrow("bidding")), c.getInt(c.getColumnIndexOrThrow("row_num"))
    )

    private fun adEntity(c: Cursor) = AdEntity(
        c.getInt(c.getColumnIndexOrThrow("id")), c.getInt(c.getColumnIndexOrThrow("sdk")),
        c.getString(c.getColumnIndexOrThrow("type")), c.getInt(c.getColumnIndexOrThrow("bidding")),
        c.getInt(c.getColumnIndexOrThrow("count")), c.getFloat(c.getColumnIndexOrThrow("day_cumulative_income")),
        c.getInt(c.getColumnIndexOrThrow("last_cpm")), c.getString(c.getColumnIndexOrThrow("date_for_day_cumulative_income"))
    )

    private fun adIdFrozen(c: Cursor) = AdIdFrozen(
        c.getString(c.getColumnIndexOrThrow("ad_id")), c.getLong(c.getColumnIndexOrThrow("unfreeze_time"))
    )

    private fun values(data: LoadAdSuc) = ContentValues().apply {
        if (data.id != 0) put("id", data.id)
        put("sdk", data.sdk)
        put("type", data.type)
        put("price", data.price)
        put("bidding", data.bidding)
        put("row_num", data.rowNum)
    }

    private fun values(data: AdEntity) = ContentValues().apply {
        if (data.id != 0) put("id", data.id)
        put("sdk", data.sdk)
        put("type", data.type)
        put("bidding", data.bidding)
        put("count", data.count)
        put("day_cumulative_income", data.income)
        put("last_cpm", data.last_cpm)
        put("date_for_day_cumulative_income", data.date_for_day_cumulative_income)
    }

    private fun values(data: AdIdFrozen) = ContentValues().apply {
        put("ad_id", data.adId)
        put("unfreeze_time", data.unfreezeTime)
    }

    private fun values(data: AdPos) = ContentValues().apply {
        put("ad_pos", data.adPos)
        put("count", data.count)
        put("date", data.date)
    }

    private fun values(data: AdCountEntity) = ContentValues().apply {
        if (data.id != 0) put("id", data.id)
        put("type", data.type)
        put("count", data.count)
        put("date", data.date)
    }

    override suspend fun insertLoadAdSuc(data: LoadAdSuc) {
        io { it.insert("load_ad_suc", SQLiteDatabase.CONFLICT_REPLACE, values(data)) }
    }

    override suspend fun updateLoadAdSuc(data: LoadAdSuc) {
        io { it.update("load_ad_suc", SQLiteDatabase.CONFLICT_ABORT, values(data), "id = ?", arrayOf(data.id)) }
    }

    override suspend fun findByRowNum(rowNum: Int): LoadAdSuc? =
        queryList("SELECT * FROM load_ad_suc WHERE row_num = ?", arrayOf(rowNum), ::loadAdSuc).firstOrNull()

    override suspend fun findRecentByType(adTypeName: String, bidding: Int, count: Int): List<LoadAdSuc> =
        queryList("SELECT * FROM load_ad_suc WHERE type = ? AND bidding = ? ORDER BY row_num DESC LIMIT ?",
            arrayOf(adTypeName, bidding, count), ::loadAdSuc)

    override suspend fun countByTypeBidding(type: String, bidding: Int): Int =
        queryList("SELECT COUNT(*) FROM load_ad_suc WHERE type = ? AND bidding = ?", arrayOf(type, bidding)) { it.getInt(0) }
            .firstOrNull() ?: 0

    override suspend fun findRecentByTypesBidding(bidding: Int, types: Array<String>, count: Int): List<LoadAdSuc> =
        queryList("SELECT * FROM load_ad_suc WHERE type IN (${inList(types.size)}) AND bidding = ? ORDER BY row_num DESC LIMIT ?",
            arrayOf<Any>(*types, bidding, count), ::loadAdSuc)

    override suspend fun countByTypesBidding(bidding: Int, types: Array<String>): Int =
        queryList("SELECT COUNT(*) FROM load_ad_suc WHERE type IN (${inList(types.size)}) AND bidding = ?",
            arrayOf<Any>(*types, bidding)) { it.getInt(0) }.firstOrNull() ?: 0

    override suspend fun findRecentBySdkType(sdk: Int, adTypeName: String, bidding: Int, count: Int): List<LoadAdSuc> =
        queryList("SELECT * FROM load_ad_suc WHERE sdk = ? AND type = ? AND bidding = ? ORDER BY row_num DESC LIMIT ?",
            arrayOf(sdk, adTypeName, bidding, count), ::loadAdSuc)

    override suspend fun countBySdkTypeBidding(sdk: Int, adTypeName: String, bidding: Int): Int =
        queryList("SELECT COUNT(*) FROM load_ad_suc WHERE sdk = ? AND type = ? AND bidding = ?",
            arrayOf(sdk, adTypeName, bidding)) { it.getInt(0) }.firstOrNull() ?: 0

    override suspend fun findRecentByTypes(sdk: Int, bidding: Int, types: Array<String>, count: Int): List<LoadAdSuc> =
        queryList("SELECT * FROM load_ad_suc WHERE sdk = ? AND bidding = ? AND type IN (${inList(types.size)}) ORDER BY row_num DESC LIMIT ?",
            arrayOf<Any>(sdk, bidding, *types, count), ::loadAdSuc)

    override suspend fun countBySdkTypesBidding(sdk: Int, types: Array<String>, bidding: Int): Int =
        queryList("SELECT COUNT(*) FROM load_ad_suc WHERE sdk = ? AND bidding = ? AND type IN (${inList(types.size)})",
            arrayOf<Any>(sdk, bidding, *types)) { it.getInt(0) }.firstOrNull() ?: 0

    override suspend fun insertAdIdFrozen(adIdFrozen: AdIdFrozen) {
        io { it.insert("ad_id_frozen", SQLiteDatabase.CONFLICT_REPLACE, values(adIdFrozen)) }
    }

    override suspend fun findAdIdFrozen(adId: String): AdIdFrozen? =
        queryList("SELECT * FROM ad_id_frozen WHERE ad_id = ?", arrayOf(adId), ::adIdFrozen).firstOrNull()

    override suspend fun deleteExpiredAdIdFrozen(currentTime: Long) {
        io { it.delete("ad_id_frozen", "unfreeze_time <= ?", arrayOf(currentTime)) }
    }

    override suspend fun updateAdIdFrozen(adIdFrozen: AdIdFrozen) {
        io { it.update("ad_id_frozen", SQLiteDatabase.CONFLICT_ABORT, values(adIdFrozen), "ad_id = ?", arrayOf(adIdFrozen.adId)) }
    }

    override suspend fun findAllAdIdFrozen(): List<AdIdFrozen> =
        queryList("SELECT * FROM ad_id_frozen", emptyArray(), ::adIdFrozen)

    override suspend fun insertAdEntity(adEntity: AdEntity) {
        io { it.insert("ad_entity", SQLiteDatabase.CONFLICT_REPLACE, values(adEntity)) }
    }

    override suspend fun updateAdEntity(adEntity: AdEntity) {
        io { it.update("ad_entity", SQLiteDatabase.CONFLICT_ABORT, values(adEntity), "id = ?", arrayOf(adEntity.id)) }
    }

    override suspend fun findAdEntity(sdk: Int, type: String, bidding: Int): AdEntity? =
        queryList("SELECT * FROM ad_entity WHERE sdk = ? AND type = ? AND bidding = ?", arrayOf(sdk, type, bidding), ::adEntity)
            .firstOrNull()

    override suspend fun sumDayCumulativeIncomeByDate(date: String): List<IncomeSum> =
        queryList("SELECT sdk, SUM(day_cumulative_income) total_income FROM ad_entity WHERE date_for_day_cumulative_income = ? GROUP BY sdk",
            arrayOf(date)) { IncomeSum(it.getInt(0), it.getFloat(1)) }

    override suspend fun findLastCpm(adTypeName: String): Int? =
        queryList("SELECT last_cpm FROM ad_entity WHERE sdk = 1 AND type = ? AND bidding = 1", arrayOf(adTypeName)) { it.getInt(0) }
            .firstOrNull()

    override suspend fun findAdPos(adPos: String): AdPos? =
        queryList("SELECT * FROM ad_pos WHERE ad_pos = ?", arrayOf(adPos)) {
            AdPos(it.getString(it.getColumnIndexOrThrow("ad_pos")), it.getInt(it.getColumnIndexOrThrow("count")),
                it.getString(it.getColumnIndexOrThrow("date")))
        }.firstOrNull()

    override suspend fun insertAdPos(adPos: AdPos) {
        io { it.insert("ad_pos", SQLiteDatabase.CONFLICT_REPLACE, values(adPos)) }
    }

    override suspend fun updateAdPos(adPos: AdPos) {
        io { it.update("ad_pos", SQLiteDatabase.CONFLICT_ABORT, values(adPos), "ad_pos = ?", arrayOf(adPos.adPos)) }
    }

    override suspend fun findAdCountByType(adTypeName: String): AdCountEntity? =
        queryList("SELECT * FROM ad_count WHERE type = ?", arrayOf(adTypeName)) {
            AdCountEntity(it.getInt(it.getColumnIndexOrThrow("id")), it.getString(it.getColumnIndexOrThrow("type")),
                it.getInt(it.getColumnIndexOrThrow("count")), it.getString(it.getColumnIndexOrThrow("date")))
        }.firstOrNull()

    override suspend fun insertAdCount(adCountEntity: AdCountEntity) {
        io { it.insert("ad_count", SQLiteDatabase.CONFLICT_REPLACE, values(adCountEntity)) }
    }

    override suspend fun updateAdCount(adCountEntity: AdCountEntity) {
        io { it.update("ad_count", SQLiteDatabase.CONFLICT_ABORT, values(adCountEntity), "id = ?", arrayOf(adCountEntity.id)) }
    }
}
