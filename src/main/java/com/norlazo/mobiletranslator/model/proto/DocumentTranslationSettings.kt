/*
 * Holds one optional timestamp, the last successful free translation, as a proto3 message, and
 * keeps any fields it does not recognise as raw bytes so they survive a decode and re-encode.
 * ADAPTER does all the byte-level work: sizing, forward and reverse encoding, decoding and
 * redaction. CREATOR passes the message through an Android Parcel by way of ADAPTER. equals and
 * hashCode take both the timestamp and the unknown bytes into account, and hashCode caches its
 * result in the base class.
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
import java.time.Instant

/**
 * Document translation settings
 */
class DocumentTranslationSettings(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#INSTANT",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "lastSuccessfulFreeTranslation",
        schemaIndex = 0,
    )
    val last_successful_free_translation: Instant? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<DocumentTranslationSettings, Nothing>(ADAPTER, unknownFields) {
    /**
     * This always throws, so new values come only from the constructor or from copy.
     */
    @Deprecated("Builders are deprecated")
    override fun newBuilder(): Nothing =
        throw AssertionError(
            "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
        )

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is DocumentTranslationSettings) return false
        // Unknown bytes count toward equality, so two messages with the same timestamp but
        // different unparsed fields are not equal.
        if (unknownFields != other.unknownFields) return false
        if (last_successful_free_translation != other.last_successful_free_translation) return false
        return true
    }

    override fun hashCode(): Int {
        var result = super.hashCode
        // A stored zero means the hash has not been computed yet, so a message whose hash really
        // is 0 is recomputed on every call.
        if (result == 0) {
            result = unknownFields.hashCode()
            // The null case contributes 0: with no timestamp and empty unknown bytes of hash h,
            // the result is h*37.
            result = result * 37 + (last_successful_free_translation?.hashCode() ?: 0)
            super.hashCode = result
        }
        return result
    }

    override fun toString(): String =
        buildList {
            // A null timestamp is left out, which renders as "DocumentTranslationSettings{}".
            if (last_successful_free_translation != null) add("last_successful_free_translation=$last_successful_free_translation")
        }.joinToString(
            prefix = "DocumentTranslationSettings{",
            separator = ", ",
            postfix = "}",
        )

    /**
     * Unknown bytes carry over unless replaced, so a copy still re-encodes fields this class
     * cannot read.
     */
    fun copy(
        last_successful_free_translation: Instant? = this.last_successful_free_translation,
        unknownFields: ByteString = this.unknownFields,
    ): DocumentTranslationSettings = DocumentTranslationSettings(last_successful_free_translation, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<DocumentTranslationSettings> =
            object : ProtoAdapter<DocumentTranslationSettings>(
                FieldEncoding.LENGTH_DELIMITED,
                DocumentTranslationSettings::class,
                "type.googleapis.com/DocumentTranslationSettings",
                Syntax.PROTO_3,
                null,
                "document_translation_settings.proto",
            ) {
                // The size is the unknown bytes plus the tag, length and body of field 1, and a
                // null timestamp adds nothing; it must match the bytes encode writes.
                override fun encodedSize(value: DocumentTranslationSettings): Int {
                    var size = value.unknownFields.size
                    if (value.last_successful_free_translation != null) {
                        size +=
                            ProtoAdapter.INSTANT.encodedSizeWithTag(
                                1,
                                value.last_successful_free_translation,
                            )
                    }
                    return size
                }

                override fun encode(
                    writer: ProtoWriter,
                    value: DocumentTranslationSettings,
                ) {
                    // Field 1 is written only when set, which follows the proto3 rule of omitting
                    // absent values.
                    if (value.last_successful_free_translation != null) {
                        ProtoAdapter.INSTANT.encodeWithTag(
                            writer,
                            1,
                            value.last_successful_free_translation,
                        )
                    }
                    writer.writeBytes(value.unknownFields)
                }

                override fun encode(
                    writer: ReverseProtoWriter,
                    value: DocumentTranslationSettings,
                ) {
                    // The reverse writer fills from the end backwards, so the unknown bytes go in
                    // first in order to come out after field 1, the same layout the forward encode
                    // produces.
                    writer.writeBytes(value.unknownFields)
                    if (value.last_successful_free_translation != null) {
                        ProtoAdapter.INSTANT.encodeWithTag(
                            writer,
                            1,
                            value.last_successful_free_translation,
                        )
                    }
                }

                override fun decode(reader: ProtoReader): DocumentTranslationSettings {
                    var last_successful_free_translation: Instant? = null
                    val unknownFields =
                        reader.forEachTag { tag ->
                            when (tag) {
                                // When tag 1 occurs more than once, each read overwrites the last
                                // and the final value wins; other tags are kept as unknown bytes,
                                // which forEachTag returns.
                                1 -> last_successful_free_translation = ProtoAdapter.INSTANT.decode(reader)
                                else -> reader.readUnknownField(tag)
                            }
                        }
                    return DocumentTranslationSettings(
                        last_successful_free_translation = last_successful_free_translation,
                        unknownFields = unknownFields,
                    )
                }

                override fun redact(value: DocumentTranslationSettings): DocumentTranslationSettings {
                    // Redaction drops all unknown bytes, runs a present timestamp through the
                    // INSTANT adapter's own redact, and leaves null as null.
                    return value.copy(
                        last_successful_free_translation = value.last_successful_free_translation?.let(ProtoAdapter.INSTANT::redact),
                        unknownFields = ByteString.EMPTY,
                    )
                }
            }

        // Parcels store the encoded bytes, and reading one back decodes them through ADAPTER.
        @JvmField
        val CREATOR: Parcelable.Creator<DocumentTranslationSettings> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
