/*
 * Stores LoginSettings for DataStore as encrypted protobuf: readFrom decrypts and decodes with
 * LoginSettings.ADAPTER, and writeTo encodes through the same adapter inside writeEncrypted.
 */
package com.norlazo.auth.provider

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.norlazo.mobiletranslator.core.util.logException
import com.norlazo.mobiletranslator.core.util.readEncrypted
import com.norlazo.mobiletranslator.core.util.writeEncrypted
import com.norlazo.mobiletranslator.model.proto.LoginSettings
import java.io.InputStream
import java.io.OutputStream

object LoginSettingsSerializer : Serializer<LoginSettings> {
    /**
     * DataStore uses this empty LoginSettings when no file exists yet.
     */
    override val defaultValue: LoginSettings = LoginSettings()

    override suspend fun readFrom(input: InputStream): LoginSettings {
        @Suppress("TooGenericExceptionCaught")
        try {
            return input.readEncrypted("<encryption-key>") { LoginSettings.ADAPTER.decode(it) }
        } catch (exception: Exception) {
            // Any failure, decryption included, is logged and rethrown as CorruptionException,
            // which DataStore treats as corrupt data rather than an ordinary I/O error.
            logException(exception)
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: LoginSettings, output: OutputStream) {
        output.writeEncrypted("<encryption-key>") { LoginSettings.ADAPTER.encode(it, t) }
    }
}
