package com.talrobex.newad.db

import ad.db.AdCountEntity
import ad.db.AdDao
import ad.db.AdEntity
import ad.db.AdIdFrozen
import ad.db.AdPos
import ad.db.LoadAdSuc
import androidx.room.Database
import androidx.room.RoomDatabase

/**
 * The ad statistics database (ad.db): loads, frozen ids, income per sdk/style, shows per position
 * and per-style counts.
 */
@Database(
    entities = [LoadAdSuc::class, AdIdFrozen::class, AdEntity::class, AdPos::class, AdCountEntity::class],
    version = 1,
    exportSchema = false
)
abstract class AdDatabase : RoomDatabase() {
    abstract fun adDao(): AdDao
}
