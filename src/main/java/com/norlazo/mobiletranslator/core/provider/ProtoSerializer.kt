/*
 * Serializer for the cookie list: the bytes on disk are encrypted, and Cookies.ADAPTER decodes
 * them on read and encodes them on write.
 */
package com.norlazo.mobiletranslator.core.provider

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.norlazo.mobiletranslator.core.util.logException
import com.norlazo.mobiletranslator.core.util.readEncrypted
import com.norlazo.mobiletranslator.core.util.writeEncrypted
import cookie.Cookies
import java.io.InputStream
import java.io.OutputStream

object ProtoSerializer : Serializer<Cookies> {
    /**
     * DataStore falls back to this default Cookies value when no file exists yet.
     */
    override val defaultValue = Cookies()

    override suspend fun readFrom(stream: InputStream): Cookies {
        return try {
            stream.readEncrypted("<encryption-key>") { decoder ->
                Cookies.ADAPTER.decode(decoder)
            }
        } catch (e: Exception) {
            logException(e)
            throw CorruptionException("Cannot read proto.", e)
        }
    }

    override suspend fun writeTo(t: Cookies, stream: OutputStream) {
        stream.writeEncrypted("<encryption-key>") { encoder ->
            Cookies.ADAPTER.encode(encoder, t)
        }
    }
}
