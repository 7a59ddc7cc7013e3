package com.galneto.cleaner.data.virusdb

import android.content.Context
import android.content.pm.ApplicationInfo
import androidx.room.Room
import androidx.room.RoomDatabase
import androidx.sqlite.db.SupportSQLiteDatabase
import com.galneto.cleaner.data.virusdb.db.LocalVirusDatabase
import scan.ScanItem
import java.io.File
import java.security.MessageDigest

/**
 * The local virus scan: the MD5 of each installed app's APK looked up in [LocalVirusDatabase],
 * which is filled from the shipped list assets/virus/virus_apps.tsv when first created.
 */
object LocalVirusScanner {
    private const val DB_NAME = "local_virus.db"
    private const val DATA_ASSET = "virus/virus_apps.tsv"

    @Volatile
    private var database: LocalVirusDatabase? = null

    fun database(context: Context): LocalVirusDatabase = database ?: synchronized(this) {
        database ?: Room.databaseBuilder(context.applicationContext, LocalVirusDatabase::class.java, DB_NAME)
            .addCallback(SeedCallback(context.applicationContext))
            .build().also { database = it }
    }

    /** Off the main thread: every installed non-system app whose APK is in the database. */
    fun scan(context: Context): List<ScanItem> {
        val dao = database(context).getVirusAppDao()
        val pm = context.packageManager
        val found = ArrayList<ScanItem>()
        for (app in pm.getInstalledApplications(0)) {
            if (app.flags and ApplicationInfo.FLAG_SYSTEM != 0 || app.packageName == context.packageName) continue
            val md5 = app.sourceDir?.let { fileMd5(File(it)) } ?: continue
            val entry = dao.findByMd5(md5) ?: continue
            found.add(ScanItem(entry.copy(appName = app.loadLabel(pm).toString(), packageName = app.packageName)))
        }
        return found
    }

    fun fileMd5(file: File): String? {
        if (!file.isFile) return null
        return try {
            val digest = MessageDigest.getInstance("MD5")
            file.inputStream().use { input ->
                val buffer = ByteArray(64 * 1024)
                while (true) {
                    val n = input.read(buffer)
                    if (n < 0) break
                    digest.update(buffer, 0, n)
                }
            }
            digest.digest().joinToString("") { "%02x".format(it) }
        } catch (e: Exception) {
            null
        }
    }

    private class SeedCallback(private val context: Context) : RoomDatabase.Callback() {
        override fun onCreate(db: SupportSQLiteDatabase) {
            context.assets.open(DATA_ASSET).bufferedReader().useLines { lines ->
                lines.filter { it.isNotBlank() && !it.startsWith("#") }.forEach { line ->
                    val c = line.split('\t')
                    if (c.size >= 7) {
                        db.execSQL(
                            "INSERT INTO virusApps (AppName, PackageName, MD5Hash, Score, VirusName, Category, Summary) VALUES (?, ?, ?, ?, ?, ?, ?)",
                            arrayOf(c[0], c[1], c[2].trim().lowercase(), c[3].trim().toInt(), c[4], c[5], c[6])
                        )
                    }
                }
            }
        }
    }
}
