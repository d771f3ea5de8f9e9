// Stand-in for SQLCipher's database class: SQLCipher is a native library that the JVM host cannot load, so the calls
// go to the platform SQLite, which has no cipher; statements that need the cipher fail there as SQL errors.
package net.sqlcipher.database

import android.content.Context
import android.database.sqlite.SQLiteDatabase as PlatformDatabase

class SQLiteDatabase private constructor(private val database: PlatformDatabase) {
    val version: Int get() = database.version

    fun execSQL(sql: String, bindArgs: Array<Any>) = database.execSQL(sql, bindArgs)

    fun rawExecSQL(sql: String) = database.rawQuery(sql, null).use { it.moveToFirst() }

    fun close() = database.close()

    companion object {
        const val OPEN_READWRITE = PlatformDatabase.OPEN_READWRITE

        @Suppress("UNUSED_PARAMETER")
        fun loadLibs(context: Context) {}

        @Suppress("UNUSED_PARAMETER")
        fun openDatabase(path: String, password: String, factory: Any?, flags: Int): SQLiteDatabase =
            SQLiteDatabase(PlatformDatabase.openDatabase(path, null, flags))
    }
}
