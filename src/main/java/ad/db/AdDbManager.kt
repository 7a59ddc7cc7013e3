/*
 * Lazily opens a Room database and records ad events into it on background coroutines, so each
 * public method returns at once and the writes finish later in no fixed order. adLoadSuc keeps a
 * rolling window of load-success rows by recycling the row written one hundred events earlier.
 * onAdShow updates a per-position daily show count and a per-sdk, type and bidding row with count,
 * daily income and last cpm. application must be set before the first database access, because the
 * lazy builder reads it.
 */
package ad.db

import android.app.Application
import androidx.room.Room
import com.talrobex.newad.db.AdDatabase
import java.util.concurrent.atomic.AtomicInteger
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch
import admodel.AdData
import prefs.PrefStore
import util.AdUtil

object AdDbManager {

    lateinit var application: Application
    /**
     * SupervisorJob stops one failed write from cancelling its sibling writes or the scope.
     */
    private val ioScope = CoroutineScope(SupervisorJob())
    /**
     * With destructive fallback, a schema version change that has no migration drops the stored ad
     * data instead of failing.
     */
    private val databaseLazy = lazy {
        Room.databaseBuilder(application, AdDatabase::class.java, "ad.db")
            .fallbackToDestructiveMigration()
            .build()
    }
    val database : AdDatabase
        get() {
            return databaseLazy.value
        }

    /**
     * Starts at -1 so the first incremented cursor is 0.
     */
    @Volatile
    var loadSucCounter = AtomicInteger(-1)

    fun adLoadSuc(adData: AdData) {
        ioScope.launch(Dispatchers.IO) {
            val cursor = loadSucCounter.incrementAndGet()
            PrefStore.putInt("shared_key_ad_load_suc_cursor", cursor, "ad_db_file")
            // Recycles the row from one hundred events ago: at cursor 150 the row with row_num 50
            // is found and rewritten under its id with row_num 150, so the table keeps roughly the
            // last hundred loads. Below cursor 100 nothing matches, and a new row is inserted.
            val oldEntity = database.adDao().findByRowNum(cursor - 100)
            val sdk = adData.sdkType
            val type = adData.adType
            val price = adData.cpm
            val bidding = if (adData.isBidding) 1 else 0
            if (oldEntity != null) {
                val newEntity = LoadAdSuc(oldEntity.id, sdk, type, price, bidding, cursor)
                database.adDao().updateLoadAdSuc(newEntity)
            } else {
                val newEntity = LoadAdSuc(sdk = sdk, type = type, price = price, bidding = bidding, rowNum = cursor)
                database.adDao().insertLoadAdSuc(newEntity)
            }
        }
    }

    fun insertAdCountEntity(entity: AdCountEntity) {
        ioScope.launch(Dispatchers.IO) {
            database.adDao().insertAdCount(entity)
        }
    }

    fun updateAdCountEntity(entity: AdCountEntity) {
        ioScope.launch(Dispatchers.IO) {
            database.adDao().updateAdCount(entity)
        }
    }

    fun onAdShow(adData: AdData) {
        ioScope.launch {
            // The position update and the sdk row update run as two independent coroutines, so
            // neither waits for the other.
            launch(Dispatchers.IO) {
                val adPos = adData.adPos
                val oldEntity = database.adDao().findAdPos(adPos)
                if (oldEntity != null) {
                    // A new day resets the position's count to 1 instead of adding to the stored
                    // count.
                    if (AdUtil.formatDate(System.currentTimeMillis()) == oldEntity.date) {
                        val newEntity = oldEntity.copy(count = (oldEntity.count + 1))
                        database.adDao().updateAdPos(newEntity)
                    } else {
                        val newEntity = oldEntity.copy(count = 1, date = AdUtil.formatDate(System.currentTimeMillis()))
                        database.adDao().updateAdPos(newEntity)
                    }
                } else {
                    val adPosEntity = AdPos(adPos = adPos, count = 1, date = AdUtil.formatDate(System.currentTimeMillis()))
                    database.adDao().insertAdPos(adPosEntity)
                }
            }
            launch(Dispatchers.IO) {
                val adDataSdk = adData.sdkType
                // sdkType 100 is stored under sdk 1, so its shows share the sdk 1 row.
                val sdk = if (adDataSdk == 100) {
                    1
                } else {
                    adDataSdk
                }
                val adType = adData.adType
                val bidding = if (adData.isBidding) 1 else 0
                val price = adData.cpm
                val oldEntity = database.adDao().findAdEntity(sdk, adType, bidding)
                if (oldEntity != null) {
                    // cpm is a price per thousand shows, so one show adds cpm / 1000; for example,
                    // cpm 2000 adds 2.0. On a new day the income restarts from this single show.
                    val day_cumulative_income = if (AdUtil.formatDate(System.currentTimeMillis()) == oldEntity.date_for_day_cumulative_income) {
                        oldEntity.income + price / 1000f
                    } else {
                        price / 1000f
                    }
                    // The count keeps growing across days while the income resets daily; the
                    // stored date moves to today in both cases.
                    val newEntity = AdEntity(oldEntity.id, oldEntity.sdk, oldEntity.type, oldEntity.bidding, oldEntity.count + 1, day_cumulative_income, price, AdUtil.formatDate(System.currentTimeMillis()))
                    database.adDao().updateAdEntity(newEntity)
                } else {
                    val newEntity = AdEntity(sdk = sdk, type = adType, bidding = bidding, count = 1, income = price / 1000f, last_cpm = price, date_for_day_cumulative_income = AdUtil.formatDate(System.currentTimeMillis()))
                    database.adDao().insertAdEntity(newEntity)
                }
            }
        }
    }


}
