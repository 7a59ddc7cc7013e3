/*
 * Room database holding one table of virus app entities, reached through the single DAO accessor
 * below.
 */
package com.galneto.cleaner.data.virusdb.db

import androidx.room.Database
import androidx.room.RoomDatabase
import virus.VirusAppDao
import virusentity.VirusAppEntity

@Database(entities = [VirusAppEntity::class], version = 1, exportSchema = false)
abstract class LocalVirusDatabase : RoomDatabase() {
    abstract fun getVirusAppDao(): VirusAppDao
}
