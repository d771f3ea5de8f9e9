/*
 * Holds three URL strings as an immutable proto3 message, with a Wire adapter that converts it to
 * and from bytes and a Parcelable creator built on that adapter. Instances come from the
 * constructor or copy, since the builder throws. Empty strings count as absent: they are skipped
 * when writing and come back as "" when reading. Bytes of unrecognized tags are kept in
 * unknownFields and written back out, so decoding and then re-encoding keeps them.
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
import com.squareup.wire.internal.sanitize
import okio.ByteString

class LoginEnvironment(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "authorizeUrl",
        schemaIndex = 0,
    )
    public val authorize_url: String = "",
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "tokenUrl",
        schemaIndex = 1,
    )
    public val token_url: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "webBackendUrl",
        schemaIndex = 2,
    )
    public val web_backend_url: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<LoginEnvironment, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    /**
     * Every call throws AssertionError, and HIDDEN deprecation keeps Kotlin callers from seeing
     * it. Use the constructor or copy instead.
     */
    override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    /**
     * Equality also requires identical unknown bytes, so two messages decoded from inputs that
     * differ only in unrecognized fields compare unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is LoginEnvironment) return false
        if (unknownFields != other.unknownFields) return false
        if (authorize_url != other.authorize_url) return false
        if (token_url != other.token_url) return false
        if (web_backend_url != other.web_backend_url) return false
        return true
    }

    /**
     * The result is cached in the inherited hashCode field, with 0 meaning not yet computed. A
     * combined value of exactly 0 is just recomputed on each call, which is harmless because the
     * message is immutable. Each field folds in as result * 37 + its hash, starting from the hash
     * of the unknown bytes.
     */
    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + authorize_url.hashCode()
            result = result * 37 + token_url.hashCode()
            result = result * 37 + web_backend_url.hashCode()
            hashCode = result
        }
        return result
    }

    /**
     * Prints all three fields, empty ones included, each passed through sanitize. unknownFields is
     * left out.
     */
    override fun toString(): String {
        val result = mutableListOf<String>()
        result += """authorize_url=${sanitize(authorize_url)}"""
        result += """token_url=${sanitize(token_url)}"""
        result += """web_backend_url=${sanitize(web_backend_url)}"""
        return result.joinToString(prefix = "LoginEnvironment{", separator = ", ", postfix = "}")
    }

    public fun copy(
        authorize_url: String = this.authorize_url,
        token_url: String = this.token_url,
        web_backend_url: String = this.web_backend_url,
        unknownFields: ByteString = this.unknownFields,
    ): LoginEnvironment = LoginEnvironment(authorize_url, token_url, web_backend_url, unknownFields)

    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<LoginEnvironment> = object :
            ProtoAdapter<LoginEnvironment>(
                FieldEncoding.LENGTH_DELIMITED,
                LoginEnvironment::class,
                "type.googleapis.com/LoginEnvironment",
                Syntax.PROTO_3,
                null,
                "login_settings.proto"
            ) {
            // Must match the bytes the encode overloads write. Example: authorize_url "abc", the
            // other fields empty and no unknown bytes gives 1 key byte for tag 1 + 1 length byte +
            // 3 UTF-8 bytes = 5.
            override fun encodedSize(`value`: LoginEnvironment): Int {
                var size = value.unknownFields.size
                if (value.authorize_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
                        value.authorize_url)
                if (value.token_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
                        value.token_url)
                if (value.web_backend_url != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(3, value.web_backend_url)
                return size
            }

            override fun encode(writer: ProtoWriter, `value`: LoginEnvironment) {
                if (value.authorize_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                        value.authorize_url)
                if (value.token_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.token_url)
                if (value.web_backend_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                        value.web_backend_url)
                writer.writeBytes(value.unknownFields)
            }

            // The reverse writer fills its buffer back to front, so the steps run opposite to the
            // forward encode: unknown bytes first, then tags 3, 2 and 1. This yields the same
            // layout, with known fields in ascending order followed by the unknown bytes.
            override fun encode(writer: ReverseProtoWriter, `value`: LoginEnvironment) {
                writer.writeBytes(value.unknownFields)
                if (value.web_backend_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                        value.web_backend_url)
                if (value.token_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.token_url)
                if (value.authorize_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
                        value.authorize_url)
            }

            // Absent tags stay at "". A repeated tag keeps its last value, because each occurrence
            // overwrites the local. forEachTag returns the bytes of every unrecognized tag it
            // read.
            override fun decode(reader: ProtoReader): LoginEnvironment {
                var authorize_url: String = ""
                var token_url: String = ""
                var web_backend_url: String = ""
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> authorize_url = ProtoAdapter.STRING.decode(reader)
                        2 -> token_url = ProtoAdapter.STRING.decode(reader)
                        3 -> web_backend_url = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return LoginEnvironment(
                    authorize_url = authorize_url,
                    token_url = token_url,
                    web_backend_url = web_backend_url,
                    unknownFields = unknownFields
                )
            }

            // No field is marked for redaction, so only the unknown bytes are dropped and all
            // three URLs stay.
            override fun redact(`value`: LoginEnvironment): LoginEnvironment = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Writing to and reading from a Parcel reuse ADAPTER, so a parcel holds the same encoded
        // form that encode produces.
        @JvmField
        public val CREATOR: Parcelable.Creator<LoginEnvironment> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
