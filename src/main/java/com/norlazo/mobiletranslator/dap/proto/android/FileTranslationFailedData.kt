/*
 * Carries a failed file translation as a proto3 message that pairs the attempted
 * FileTranslationData with an ErrorData, and converts it to and from wire bytes. Its ADAPTER hands
 * each nested field to that type's own adapter for sizing, writing, reading and redacting.
 * Equality, hashing and printing cover both fields and any unknown bytes, and CREATOR lets
 * instances cross an Android Parcel.
 */
package com.norlazo.mobiletranslator.dap.proto.android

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
 * Both fields are optional nested messages. A null field means its tag is not written at all, and
 * a decoded message that lacks a tag gets null rather than an empty instance.
 */
class FileTranslationFailedData(
    @field:WireField(
        tag = 1,
        adapter = "com.norlazo.mobiletranslator.dap.proto.android.FileTranslationData#ADAPTER",
        jsonName = "fileTranslationData",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val file_translation_data: FileTranslationData? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.norlazo.mobiletranslator.dap.proto.android.ErrorData#ADAPTER",
        jsonName = "errorData",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val error_data: ErrorData? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<FileTranslationFailedData, Nothing>(ADAPTER, unknownFields) {
    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<FileTranslationFailedData> = object :
            ProtoAdapter<FileTranslationFailedData>(
            FieldEncoding.LENGTH_DELIMITED,
            FileTranslationFailedData::class,
            "type.googleapis.com/deepl.pb.analytics.android.FileTranslationFailedData",
            Syntax.PROTO_3,
            null,
            "statistics/android/android_statistic.proto",
        ) {
            // Each nested message that is present adds its tag key, a length prefix and its own
            // encoded size, as the nested adapter computes them. The unknown bytes are added
            // unchanged.
            override fun encodedSize(value: FileTranslationFailedData): Int {
                var size = value.unknownFields.size
                if (value.file_translation_data != null) size +=
                    FileTranslationData.ADAPTER.encodedSizeWithTag(1, value.file_translation_data)
                if (value.error_data != null) size += ErrorData.ADAPTER.encodedSizeWithTag(2, value.error_data)
                return size
            }

            // Writes tag 1, then tag 2, then the unknown bytes. encodedSize must count the same
            // fields, or the length prefix a parent writes would not match.
            override fun encode(writer: ProtoWriter, value: FileTranslationFailedData) {
                if (value.file_translation_data != null) {
                    FileTranslationData.ADAPTER.encodeWithTag(writer, 1, value.file_translation_data)
                }
                if (value.error_data != null) ErrorData.ADAPTER.encodeWithTag(writer, 2, value.error_data)
                writer.writeBytes(value.unknownFields)
            }

            // Mirrors the forward encode for a writer that fills from the end. Unknown bytes go
            // first, then tag 2, then tag 1, which gives the same final order.
            override fun encode(writer: ReverseProtoWriter, value: FileTranslationFailedData) {
                writer.writeBytes(value.unknownFields)
                if (value.error_data != null) ErrorData.ADAPTER.encodeWithTag(writer, 2, value.error_data)
                if (value.file_translation_data != null) {
                    FileTranslationData.ADAPTER.encodeWithTag(writer, 1, value.file_translation_data)
                }
            }

            // A tag that never appears leaves its field null. A repeated tag keeps only the last
            // message read, because each decode replaces the earlier value rather than merging
            // with it.
            override fun decode(reader: ProtoReader): FileTranslationFailedData {
                var file_translation_data: FileTranslationData? = null
                var error_data: ErrorData? = null
                val token = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    if (tag == -1) break
                    when (tag) {
                        1 -> {
                            file_translation_data = FileTranslationData.ADAPTER.decode(reader)
                            continue
                        }
                        2 -> {
                            error_data = ErrorData.ADAPTER.decode(reader)
                            continue
                        }
                    }
                    // Unknown tags are stored here and later returned by
                    // endMessageAndGetUnknownFields, so they survive a decode followed by an
                    // encode.
                    reader.readUnknownField(tag)
                }
                return FileTranslationFailedData(
                    file_translation_data = file_translation_data,
                    error_data = error_data,
                    unknownFields = reader.endMessageAndGetUnknownFields(token),
                )
            }

            // Redacts both nested messages through their own adapters, so within
            // file_translation_data only its info_file changes. A null field stays null, and the
            // unknown bytes are dropped.
            override fun redact(value: FileTranslationFailedData): FileTranslationFailedData =
                value.copy(
                    file_translation_data = value.file_translation_data?.let(FileTranslationData.ADAPTER::redact),
                    error_data = value.error_data?.let(ErrorData.ADAPTER::redact),
                    unknownFields = ByteString.EMPTY,
                )
        }

        private const val serialVersionUID: Long = 0L
        @JvmField
        val CREATOR: Parcelable.Creator<FileTranslationFailedData> =
            AndroidMessage.newCreator<FileTranslationFailedData>(ADAPTER)
    }

    /**
     * Copies with only the named fields changed. redact relies on this.
     */
    fun copy(
        file_translation_data: FileTranslationData? = this.file_translation_data,
        error_data: ErrorData? = this.error_data,
        unknownFields: ByteString = this.unknownFields,
    ): FileTranslationFailedData = FileTranslationFailedData(file_translation_data, error_data, unknownFields)

    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is FileTranslationFailedData) return false
        if (unknownFields != other.unknownFields) return false
        if (file_translation_data != other.file_translation_data) return false
        if (error_data != other.error_data) return false
        return true
    }

    /**
     * The hash is computed once and cached in the inherited hashCode field, where 0 means not yet
     * computed. A null field adds 0 before the next multiply by 37.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + (file_translation_data?.hashCode() ?: 0)
            result = result * 37 + (error_data?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * Only non-null fields are listed, so a message with neither field set prints
     * FileTranslationFailedData{}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        if (file_translation_data != null) result += """file_translation_data=$file_translation_data"""
        if (error_data != null) result += """error_data=$error_data"""
        return result.joinToString(prefix = "FileTranslationFailedData{", separator = ", ", postfix = "}")
    }

    @Deprecated(
        message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    )
    /**
     * This always throws AssertionError, so instances have to be built with the constructor or
     * copy.
     */
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
}
