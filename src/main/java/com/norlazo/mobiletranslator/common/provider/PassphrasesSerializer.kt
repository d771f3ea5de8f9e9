/*
 * Stores Passphrases as an encrypted protobuf for DataStore: writes encode the message inside
 * writeEncrypted, and reads decode it inside readEncrypted, both under the same fixed header. Any
 * read failure is reported and then rethrown as CorruptionException, the type DataStore expects
 * for unreadable data.
 */
package com.norlazo.mobiletranslator.common.provider

import androidx.datastore.core.CorruptionException
import androidx.datastore.core.Serializer
import com.norlazo.mobiletranslator.core.util.reportException
import com.norlazo.mobiletranslator.core.util.readEncrypted
import com.norlazo.mobiletranslator.core.util.writeEncrypted
import com.norlazo.mobiletranslator.model.proto.Passphrases
import java.io.InputStream
import java.io.OutputStream

object PassphrasesSerializer : Serializer<Passphrases> {
    private const val HEADER = "bf401ba6-721e-11ed-a1eb-0242ac120002"
    /**
     * DataStore returns this empty message when no stored file exists yet.
     */
    override val defaultValue = Passphrases()
    override suspend fun readFrom(input: InputStream): Passphrases {
        try {
            return input.readEncrypted(HEADER) { Passphrases.ADAPTER.decode(it) }
        } catch (exception: Exception) {
            reportException(exception)
            throw CorruptionException("Cannot read proto.", exception)
        }
    }

    override suspend fun writeTo(t: Passphrases, output: OutputStream) {
        output.writeEncrypted(HEADER) { outputStream ->
            Passphrases.ADAPTER.encode(outputStream, t)
        }
    }
}
