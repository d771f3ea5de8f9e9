/*
 * Holds one error report as an immutable proto3 message and converts it to and from bytes through
 * the companion ADAPTER. The adapter's encodedSize, encode and decode methods must agree on what
 * counts as absent: the enum fields at their UNSPECIFIED value, and the nullable fields when null.
 * Unrecognised tags, including enum numbers that ErrorType or IntegrityErrorType do not know, are
 * kept in unknownFields and written back out unchanged. CREATOR reuses the same adapter for Parcel
 * support.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * error_code and ita_session_id use null for absent, so an explicit 0 or an empty string is still
 * encoded. The enum fields default to the same UNSPECIFIED values that the adapter skips.
 */
public class ErrorData(
    @field:WireField(
        tag = 1,
        adapter = "com.norlazo.mobiletranslator.dap.proto.android.ErrorType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "errorType",
        schemaIndex = 0,
    )
    public val error_type: ErrorType = ErrorType.ERROR_TYPE_UNSPECIFIED,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "errorCode",
        schemaIndex = 1,
    )
    public val error_code: Int? = null,
    @field:WireField(
        tag = 3,
        adapter = "com.norlazo.mobiletranslator.dap.proto.android.IntegrityErrorType#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "integrityErrorType",
        schemaIndex = 2,
    )
    public val integrity_error_type: IntegrityErrorType = IntegrityErrorType.INTEGRITY_ERROR_TYPE_UNSPECIFIED,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        jsonName = "itaSessionId",
        schemaIndex = 3,
    )
    public val ita_session_id: String? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ErrorData, Nothing>(ADAPTER, unknownFields) {
    /**
     * Always throws; build new values with the constructor or with copy.
     */
    public override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; " +
            "see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Equality includes unknownFields, so a message carrying extra unrecognised tags never equals
     * one without them.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ErrorData) return false
        if (unknownFields != other.unknownFields) return false
        if (error_type != other.error_type) return false
        if (error_code != other.error_code) return false
        if (integrity_error_type != other.integrity_error_type) return false
        if (ita_session_id != other.ita_session_id) return false
        return true
    }

    /**
     * The result is cached in the inherited hashCode field, with 0 meaning not yet computed. Each
     * field is folded in as result * 37 + its hash, with null counting as 0 and Int overflow
     * wrapping. A hash that truly comes out as 0 is simply recomputed on each call.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + error_type.hashCode()
            result = result * 37 + (error_code?.hashCode() ?: 0)
            result = result * 37 + integrity_error_type.hashCode()
            result = result * 37 + (ita_session_id?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    /**
     * Nullable fields appear only when set, and ita_session_id passes through sanitize, e.g.
     * ErrorData{error_type=ERROR_TYPE_NO_INTEGRITY,
     * integrity_error_type=INTEGRITY_ERROR_TYPE_UNSPECIFIED}.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """error_type=$error_type"""
        if (error_code != null) result += """error_code=$error_code"""
        result += """integrity_error_type=$integrity_error_type"""
        if (ita_session_id != null) result +=
                """ita_session_id=${sanitize(ita_session_id)}"""
        return result.joinToString(prefix = "ErrorData{", separator = ", ", postfix = "}")
    }

    /**
     * unknownFields is carried over unless it is replaced, so copies re-encode any unrecognised
     * tags too.
     */
    public fun copy(
        error_type: ErrorType = this.error_type,
        error_code: Int? = this.error_code,
        integrity_error_type: IntegrityErrorType = this.integrity_error_type,
        ita_session_id: String? = this.ita_session_id,
        unknownFields: ByteString = this.unknownFields,
    ): ErrorData = ErrorData(error_type, error_code, integrity_error_type, ita_session_id,
            unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<ErrorData> = object : ProtoAdapter<ErrorData>(
            FieldEncoding.LENGTH_DELIMITED, 
            ErrorData::class, 
            "type.googleapis.com/deepl.pb.analytics.android.ErrorData", 
            Syntax.PROTO_3, 
            null, 
            "statistics/android/android_statistic.proto"
        ) {
            // This must count exactly the bytes that encode writes, so it uses the same skip
            // rules. Example: error_type ERROR_TYPE_NO_INTEGRITY, with everything else absent and
            // no unknown fields, gives 2, which is key byte 0x08 for tag 1 plus the varint 8.
            public override fun encodedSize(`value`: ErrorData): Int {
                var size = value.unknownFields.size
                if (value.error_type != ErrorType.ERROR_TYPE_UNSPECIFIED) size +=
                        ErrorType.ADAPTER.encodedSizeWithTag(1, value.error_type)
                size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.error_code)
                if (value.integrity_error_type != IntegrityErrorType.INTEGRITY_ERROR_TYPE_UNSPECIFIED)
                        size +=
                        IntegrityErrorType.ADAPTER.encodedSizeWithTag(3, value.integrity_error_type)
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.ita_session_id)
                return size
            }

            // Writes tags 1 to 4 in ascending order, then appends unknownFields. The nullable
            // fields go to their adapters without a null check, and those adapters write nothing
            // for null.
            public override fun encode(writer: ProtoWriter, `value`: ErrorData) {
                if (value.error_type != ErrorType.ERROR_TYPE_UNSPECIFIED) ErrorType.ADAPTER.encodeWithTag(
                        writer, 1, value.error_type)
                ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.error_code)
                if (value.integrity_error_type != IntegrityErrorType.INTEGRITY_ERROR_TYPE_UNSPECIFIED)
                        IntegrityErrorType.ADAPTER.encodeWithTag(writer, 3,
                        value.integrity_error_type)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.ita_session_id)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills from the end, so the steps run backwards to give the same
            // byte layout as the forward encode: tags 1 to 4, then the unknown fields.
            public override fun encode(writer: ReverseProtoWriter, `value`: ErrorData) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.ita_session_id)
                if (value.integrity_error_type != IntegrityErrorType.INTEGRITY_ERROR_TYPE_UNSPECIFIED)
                        IntegrityErrorType.ADAPTER.encodeWithTag(writer, 3,
                        value.integrity_error_type)
                ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.error_code)
                if (value.error_type != ErrorType.ERROR_TYPE_UNSPECIFIED) ErrorType.ADAPTER.encodeWithTag(
                        writer, 1, value.error_type)
            }

            // A missing tag leaves the same default the constructor uses, and a repeated tag keeps
            // its last value. forEachTag returns the bytes of unrecognised tags, which become the
            // new message's unknownFields.
            public override fun decode(reader: ProtoReader): ErrorData {
                var error_type: ErrorType = ErrorType.ERROR_TYPE_UNSPECIFIED
                var error_code: Int? = null
                var integrity_error_type: IntegrityErrorType = IntegrityErrorType.INTEGRITY_ERROR_TYPE_UNSPECIFIED
                var ita_session_id: String? = null
                val unknownFields = reader.forEachTag { tag ->
                when (tag) {
                    // An unknown ErrorType number does not fail the decode. It is stored as an
                    // unknown varint under tag 1, error_type stays UNSPECIFIED, and re-encoding
                    // writes the number back.
                    1 -> try {
                        error_type = ErrorType.ADAPTER.decode(reader)
                    } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                        reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                    }
                    2 -> error_code = ProtoAdapter.UINT32.decode(reader)
                    3 -> try {
                        integrity_error_type = IntegrityErrorType.ADAPTER.decode(reader)
                    } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                        reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                    }
                    4 -> ita_session_id = ProtoAdapter.STRING.decode(reader)
                    else -> reader.readUnknownField(tag)
                }
                }
                return ErrorData(
                    error_type = error_type!!,
                    error_code = error_code,
                    integrity_error_type = integrity_error_type!!,
                    ita_session_id = ita_session_id,
                    unknownFields = unknownFields
                )
            }

            // Clears only unknownFields; every declared field, ita_session_id included, is kept.
            public override fun redact(`value`: ErrorData): ErrorData = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        private const val serialVersionUID: Long = 0L

        // Parcel support built on ADAPTER, so parcelled bytes use the same proto encoding.
        @JvmField
        public val CREATOR: Parcelable.Creator<ErrorData> = AndroidMessage.newCreator(ADAPTER)
    }
}
