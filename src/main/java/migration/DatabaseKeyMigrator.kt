// Carries a legacy unencrypted Room database over into a new SQLCipher file keyed with the passphrase.
package migration

import android.content.Context
import net.sqlcipher.database.SQLiteDatabase

object DatabaseKeyMigrator {

    fun replaceKeyLegacy(legacyName: String, newName: String, passphrase: ByteArray, context: Context) {
        val legacyFile = context.getDatabasePath(legacyName)
        val newFile = context.getDatabasePath(newName)
        // The migration runs at most once. It returns when there is no legacy file, and also when
        // the new file exists, so a finished migration is never redone or overwritten.
        if (!legacyFile.exists() || newFile.exists()) return
        // The native SQLCipher libraries must be loaded before any database is opened.
        SQLiteDatabase.loadLibs(context)
        val legacy = SQLiteDatabase.openDatabase(legacyFile.path, "", null, SQLiteDatabase.OPEN_READWRITE)
        try {
            // The version is read first because sqlcipher_export does not copy user_version; it is
            // written to the new file on the following lines.
            val version = legacy.version
            legacy.execSQL("ATTACH DATABASE ? AS encrypted KEY ?", arrayOf<Any>(newFile.path, passphrase))
            legacy.rawExecSQL("SELECT sqlcipher_export('encrypted')")
            legacy.rawExecSQL("PRAGMA encrypted.user_version = $version")
            legacy.rawExecSQL("DETACH DATABASE encrypted")
        } finally {
            legacy.close()
        }
        // The delete is reached only when every export step above succeeded. An exception skips it
        // and leaves the legacy file in place.
        legacyFile.delete()
    }
}
