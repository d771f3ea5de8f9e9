// Stand-in for SQLCipher's Room helper factory: SQLCipher is a native library that the JVM host cannot load, so the
// database is opened by the platform SQLite (unencrypted; the passphrase is not applied).
package net.sqlcipher.database

import androidx.sqlite.db.SupportSQLiteOpenHelper
import androidx.sqlite.db.framework.FrameworkSQLiteOpenHelperFactory

class SupportFactory(@Suppress("UNUSED_PARAMETER") passphrase: ByteArray) :
    SupportSQLiteOpenHelper.Factory by FrameworkSQLiteOpenHelperFactory()
