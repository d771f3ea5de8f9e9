/*
 * Defines a proto3 cookie record and its nested identifier (secure flag, domain, path, name), each
 * with a ProtoAdapter that sizes, encodes, decodes and redacts it, plus a Parcelable creator built
 * on that adapter. Encoding skips every field at its default (false, empty string, 0L, null), so a
 * default value and a missing field decode the same way. Decoding starts from those defaults,
 * overwrites each known tag as it arrives, and keeps unrecognized tags as unknownFields bytes.
 * Equality, hashing and both encoders carry those bytes along. Instances are immutable; changed
 * values come from copy.
 */
package cookie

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
 * Protobuf message for a stored cookie (cookies_store.proto).
 */
class Cookie(
    @WireField(
        tag = 1,
        adapter = "com.norlazo.mobiletranslator.core.model.proto.Cookie\$Identifier#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    val identifier: Identifier? = null,
    @WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        declaredName = "value",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    val value_: String = "",
    @WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#INT64",
        jsonName = "expiresAt",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    val expires_at: Long = 0L,
    @WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "httpOnly",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    val http_only: Boolean = false,
    @WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#BOOL",
        jsonName = "hostOnly",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4,
    )
    val host_only: Boolean = false,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Cookie, Nothing>(ADAPTER, unknownFields) {

    /**
     * Nested message with the cookie's secure flag, domain, path and name, stored under tag 1 of
     * Cookie; Cookie's equality and hash include it.
     */
    class Identifier(
        @WireField(
            tag = 1,
            adapter = "com.squareup.wire.ProtoAdapter#BOOL",
            label = WireField.Label.OMIT_IDENTITY,
            schemaIndex = 0,
        )
        val secure: Boolean = false,
        @WireField(
            tag = 2,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            schemaIndex = 1,
        )
        val domain: String = "",
        @WireField(
            tag = 3,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            schemaIndex = 2,
        )
        val path: String = "",
        @WireField(
            tag = 4,
            adapter = "com.squareup.wire.ProtoAdapter#STRING",
            label = WireField.Label.OMIT_IDENTITY,
            schemaIndex = 3,
        )
        val name: String = "",
        unknownFields: ByteString = ByteString.EMPTY,
    ) : AndroidMessage<Identifier, Nothing>(ADAPTER, unknownFields) {

        /**
         * Always throws AssertionError, so copy is the only way to derive a changed instance.
         */
        override fun newBuilder(): Nothing {
            throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
        }

        /**
         * unknownFields are compared before the declared fields, so two identifiers with equal
         * fields but different preserved unknown bytes are not equal.
         */
        override fun equals(other: Any?): Boolean {
            if (other === this) return true
            if (other !is Identifier) return false
            if (unknownFields != other.unknownFields) return false
            if (secure != other.secure) return false
            if (domain != other.domain) return false
            if (path != other.path) return false
            if (name != other.name) return false
            return true
        }

        override fun hashCode(): Int {
            // hashCode here is the cached field inherited from the message base, where 0 means not
            // yet computed; a hash that truly comes out as 0 is just recomputed on each call, and
            // fields never change, so the cache stays valid.
            var result = hashCode
            if (result == 0) {
                result = unknownFields.hashCode()
                // Each step multiplies by 37 before adding the next field, so the result depends
                // on field order: swapping the domain and path strings changes the hash.
                result = result * 37 + secure.hashCode()
                result = result * 37 + domain.hashCode()
                result = result * 37 + path.hashCode()
                result = result * 37 + name.hashCode()
                hashCode = result
            }
            return result
        }

        /**
         * String fields pass through Wire's sanitize before joining, while the boolean is printed
         * as is, and every field appears even at its default.
         */
        override fun toString(): String = mutableListOf<String>().apply {
            add("secure=$secure")
            add("domain=${sanitize(domain)}")
            add("path=${sanitize(path)}")
            add("name=${sanitize(name)}")
        }.joinToString(prefix = "Identifier{", separator = ", ", postfix = "}")

        /**
         * Each argument defaults to the current value, including unknownFields, so a copy keeps
         * unrecognized bytes unless a new ByteString is passed.
         */
        fun copy(
            secure: Boolean = this.secure,
            domain: String = this.domain,
            path: String = this.path,
            name: String = this.name,
            unknownFields: ByteString = this.unknownFields,
        ): Identifier = Identifier(secure, domain, path, name, unknownFields)

        companion object {
            @JvmField
            val ADAPTER: ProtoAdapter<Identifier> = object :
                ProtoAdapter<Identifier>(
                    FieldEncoding.LENGTH_DELIMITED, 
                    Identifier::class, 
                    "type.googleapis.com/Cookie.Identifier", 
                    Syntax.PROTO_3, 
                    null, 
                    "cookies_store.proto"
                ) {
                // Must agree byte for byte with both encode methods: it starts from the unknown
                // bytes' length and adds the tagged size of each non-default field; for domain
                // "a.b" alone that is 1 key byte, 1 length byte and 3 data bytes, total 5.
                override fun encodedSize(value: Identifier): Int {
                    var size = value.unknownFields.size
                    if (value.secure != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(1, value.secure)
                    if (value.domain != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.domain)
                    if (value.path != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.path)
                    if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.name)
                    return size
                }

                // Forward writer emits fields in ascending tag order and appends the preserved
                // unknown bytes last.
                override fun encode(writer: ProtoWriter, value: Identifier) {
                    if (value.secure != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.secure)
                    if (value.domain != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.domain)
                    if (value.path != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.path)
                    if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.name)
                    writer.writeBytes(value.unknownFields)
                }

                // ReverseProtoWriter fills its output from the end backwards, so the steps run in
                // the opposite order (unknown bytes first, then tags 4 down to 1) to produce the
                // same byte layout as the forward encode.
                override fun encode(writer: ReverseProtoWriter, value: Identifier) {
                    writer.writeBytes(value.unknownFields)
                    if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 4, value.name)
                    if (value.path != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.path)
                    if (value.domain != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.domain)
                    if (value.secure != false) ProtoAdapter.BOOL.encodeWithTag(writer, 1, value.secure)
                }

                // Locals start at the proto3 defaults so any tag absent from the input yields
                // false or an empty string.
                override fun decode(reader: ProtoReader): Identifier {
                    var secure = false
                    var domain = ""
                    var path = ""
                    var name = ""
                    // The token from beginMessage must be handed to endMessageAndGetUnknownFields
                    // after the loop; nextTag returns -1 once this message's bytes are used up.
                    val token = reader.beginMessage()
                    while (true) {
                        // Tags outside 1 to 4 go to readUnknownField, which keeps them for the
                        // unknownFields of the result.
                        when (val tag = reader.nextTag()) {
                            -1 -> break
                            // If a tag occurs more than once, each read overwrites the previous
                            // value, so the last occurrence wins.
                            1 -> secure = ProtoAdapter.BOOL.decode(reader)
                            2 -> domain = ProtoAdapter.STRING.decode(reader)
                            3 -> path = ProtoAdapter.STRING.decode(reader)
                            4 -> name = ProtoAdapter.STRING.decode(reader)
                            else -> reader.readUnknownField(tag)
                        }
                    }
                    return Identifier(
                        secure = secure,
                        domain = domain,
                        path = path,
                        name = name,
                        unknownFields = reader.endMessageAndGetUnknownFields(token),
                    )
                }

                // Only the unknown bytes are dropped; all four declared fields are kept unchanged.
                override fun redact(value: Identifier): Identifier = value.copy(
                    unknownFields = ByteString.EMPTY,
                )
            }

            // Parcel support goes through ADAPTER, so parcelling writes and reads the same
            // protobuf bytes as encode and decode.
            @JvmField
            val CREATOR: Parcelable.Creator<Identifier> = AndroidMessage.newCreator(ADAPTER)
            private const val serialVersionUID: Long = 0L
        }
    }

    /**
     * Same as in Identifier: always throws, leaving copy for changes.
     */
    override fun newBuilder(): Nothing {
        throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
    }

    /**
     * identifier is compared with Identifier.equals, so a null identifier matches only another
     * null.
     */
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is Cookie) return false
        if (unknownFields != other.unknownFields) return false
        if (identifier != other.identifier) return false
        if (value_ != other.value_) return false
        if (expires_at != other.expires_at) return false
        if (http_only != other.http_only) return false
        if (host_only != other.host_only) return false
        return true
    }

    override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // A null identifier contributes 0 to the combined hash.
            result = result * 37 + (identifier?.hashCode() ?: 0)
            result = result * 37 + value_.hashCode()
            // Long.hashCode folds the high and low 32 bits, so expiry values above the Int range
            // still affect the hash.
            result = result * 37 + expires_at.hashCode()
            result = result * 37 + http_only.hashCode()
            result = result * 37 + host_only.hashCode()
            hashCode = result
        }
        return result
    }

    override fun toString(): String = mutableListOf<String>().apply {
        // Only the identifier is left out when null; the remaining fields always print, even at
        // their defaults.
        if (identifier != null) add("identifier=$identifier")
        add("value_=${sanitize(value_)}")
        add("expires_at=$expires_at")
        add("http_only=$http_only")
        add("host_only=$host_only")
    }.joinToString(prefix = "Cookie{", separator = ", ", postfix = "}")

    fun copy(
        identifier: Identifier? = this.identifier,
        value_: String = this.value_,
        expires_at: Long = this.expires_at,
        http_only: Boolean = this.http_only,
        host_only: Boolean = this.host_only,
        unknownFields: ByteString = this.unknownFields,
    ): Cookie = Cookie(identifier, value_, expires_at, http_only, host_only, unknownFields)

    companion object {
        @JvmField
        val ADAPTER: ProtoAdapter<Cookie> = object : ProtoAdapter<Cookie>(
            FieldEncoding.LENGTH_DELIMITED, 
            Cookie::class, 
            "type.googleapis.com/Cookie", 
            Syntax.PROTO_3, 
            null, 
            "cookies_store.proto"
        ) {
            // The nested identifier is counted with its own key and length prefix; an identifier
            // whose fields are all defaults still costs 2 bytes (key 10 plus a zero length).
            override fun encodedSize(value: Cookie): Int {
                var size = value.unknownFields.size
                if (value.identifier != null) size += Identifier.ADAPTER.encodedSizeWithTag(1, value.identifier)
                if (value.value_ != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.value_)
                // INT64 is written as a varint, so a negative expiry takes 10 bytes while 0L is
                // not written at all.
                if (value.expires_at != 0L) size += ProtoAdapter.INT64.encodedSizeWithTag(3, value.expires_at)
                if (value.http_only != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.http_only)
                if (value.host_only != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(5, value.host_only)
                return size
            }

            override fun encode(writer: ProtoWriter, value: Cookie) {
                // A non-null identifier is written even when all its fields are defaults, so it
                // decodes back as a default Identifier rather than null.
                if (value.identifier != null) Identifier.ADAPTER.encodeWithTag(writer, 1, value.identifier)
                if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.value_)
                if (value.expires_at != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.expires_at)
                if (value.http_only != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.http_only)
                if (value.host_only != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.host_only)
                writer.writeBytes(value.unknownFields)
            }

            // Reverse counterpart of the encode above: unknown bytes first, then tags 5 down to 1,
            // yielding the same bytes.
            override fun encode(writer: ReverseProtoWriter, value: Cookie) {
                writer.writeBytes(value.unknownFields)
                if (value.host_only != false) ProtoAdapter.BOOL.encodeWithTag(writer, 5, value.host_only)
                if (value.http_only != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.http_only)
                if (value.expires_at != 0L) ProtoAdapter.INT64.encodeWithTag(writer, 3, value.expires_at)
                if (value.value_ != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.value_)
                if (value.identifier != null) Identifier.ADAPTER.encodeWithTag(writer, 1, value.identifier)
            }

            override fun decode(reader: ProtoReader): Cookie {
                var identifier: Identifier? = null
                var value = ""
                var expiresAt = 0L
                var httpOnly = false
                var hostOnly = false
                val token = reader.beginMessage()
                while (true) {
                    when (val tag = reader.nextTag()) {
                        -1 -> break
                        // A second tag 1 replaces the whole earlier identifier rather than merging
                        // its fields.
                        1 -> identifier = Identifier.ADAPTER.decode(reader)
                        2 -> value = ProtoAdapter.STRING.decode(reader)
                        3 -> expiresAt = ProtoAdapter.INT64.decode(reader)
                        4 -> httpOnly = ProtoAdapter.BOOL.decode(reader)
                        5 -> hostOnly = ProtoAdapter.BOOL.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                // The same token from beginMessage closes the message and returns any unknown
                // fields collected in the loop.
                return Cookie(
                    identifier = identifier,
                    value_ = value,
                    expires_at = expiresAt,
                    http_only = httpOnly,
                    host_only = hostOnly,
                    unknownFields = reader.endMessageAndGetUnknownFields(token),
                )
            }

            // Redaction also runs Identifier's redact on a non-null identifier, so unknown bytes
            // are dropped at both levels while every field value stays.
            override fun redact(value: Cookie): Cookie = value.copy(
                identifier = value.identifier?.let(Identifier.ADAPTER::redact),
                unknownFields = ByteString.EMPTY,
            )
        }

        // Creator used by Android to rebuild a Cookie from a Parcel via ADAPTER.
        @JvmField
        val CREATOR: Parcelable.Creator<Cookie> = AndroidMessage.newCreator(ADAPTER)
        private const val serialVersionUID: Long = 0L
    }
}
