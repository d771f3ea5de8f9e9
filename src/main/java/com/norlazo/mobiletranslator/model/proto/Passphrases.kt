/*
 * Holds one byte-string passphrase as a proto3 message and converts it to and from the protobuf
 * wire format and Android Parcels. The ADAPTER object does all size calculation, encoding and
 * decoding, and CREATOR builds on it. equals, hashCode and copy work on the passphrase together
 * with any unknown fields kept from decoding. Field 1 follows proto3 identity omission: an empty
 * passphrase is never written or counted, so it decodes back to ByteString.EMPTY. hashCode caches
 * its result in the base class.
 */
package com.norlazo.mobiletranslator.model.proto

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import okio.ByteString

/**
 * The passphrase defaults to empty. unknownFields carries bytes from tags this message does not
 * define, so they survive a decode and re-encode.
 */
class Passphrases(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "savedTranslationsDatabasePassphrase",
        schemaIndex = 0,
    )
    val saved_translations_database_passphrase: ByteString = ByteString.EMPTY,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Passphrases, Nothing>(ADAPTER, unknownFields) {
    companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<Passphrases> = object : ProtoAdapter<Passphrases>(
            FieldEncoding.LENGTH_DELIMITED, 
            Passphrases::class, 
            "type.googleapis.com/Passphrases", 
            Syntax.PROTO_3, 
            null, 
            "passphrases.proto"
        ) {
            // The size is the unknown fields plus, when the passphrase is nonempty, its tag,
            // length prefix and bytes. For example, a 32-byte passphrase adds 1 tag byte, 1 length
            // byte and 32 data bytes, for 34.
            override fun encodedSize(`value`: Passphrases): Int {
                var size = value.unknownFields.size
                if (value.saved_translations_database_passphrase != ByteString.EMPTY) size += ProtoAdapter.BYTES.encodedSizeWithTag(1, value.saved_translations_database_passphrase)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: Passphrases) {
                if (value.saved_translations_database_passphrase != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.saved_translations_database_passphrase)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer from the end, so writing unknown fields first
            // places them after field 1, the same order the forward encode produces.
            override fun encode(writer: ReverseProtoWriter, `value`: Passphrases) {
                writer.writeBytes(value.unknownFields)
                if (value.saved_translations_database_passphrase != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 1, value.saved_translations_database_passphrase)
            }

            override fun decode(reader: ProtoReader): Passphrases {
                // Starting from empty means a missing tag 1 yields the proto3 default. If tag 1
                // appears more than once, the last value wins because each read overwrites.
                var saved_translations_database_passphrase: ByteString = ByteString.EMPTY
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    // Other tags are buffered by readUnknownField and returned by
                    // endMessageAndGetUnknownFields.
                    when (tag) {
                        1 -> saved_translations_database_passphrase = ProtoAdapter.BYTES.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(token)
                return Passphrases(
                    saved_translations_database_passphrase = saved_translations_database_passphrase,
                    unknownFields = unknownFields
                )
            }

            override fun redact(`value`: Passphrases): Passphrases = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * The Parcelable creator is derived from ADAPTER, so parcel contents go through the same
         * encode and decode paths.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<Passphrases> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }

    /**
     * This always throws AssertionError; use copy to derive a changed instance.
     */
    @Deprecated("Builders are deprecated")
    public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    public override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Passphrases) return false
        // Unknown fields take part in equality, so two messages with the same passphrase but
        // different retained unknown fields are unequal.
        if (unknownFields != other.unknownFields) return false
        if (saved_translations_database_passphrase != other.saved_translations_database_passphrase) return false
        return true
    }

    public override fun hashCode(): Int {
        var result = super.hashCode
        // Zero marks the hash as not yet computed, so a hash that truly works out to 0 is
        // recomputed on every call.
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + saved_translations_database_passphrase.hashCode()
            super.hashCode = result
        }
        return result
    }

    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """saved_translations_database_passphrase=$saved_translations_database_passphrase"""
        return result.joinToString(prefix = "Passphrases{", separator = ", ", postfix = "}")
    }

    /**
     * Each argument defaults to the current value, so callers name only the fields they change.
     */
    public fun copy(
        saved_translations_database_passphrase: ByteString = this.saved_translations_database_passphrase,
        unknownFields: ByteString = this.unknownFields,
    ): Passphrases = Passphrases(saved_translations_database_passphrase, unknownFields)
}
