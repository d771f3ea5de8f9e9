/*
 * Holds nine optional string settings as an immutable protocol buffer message and converts it to
 * and from the proto3 wire format through the ADAPTER in its companion. Decoding builds an
 * instance from tagged fields and keeps any bytes it does not recognize in unknownFields. Encoding
 * and size calculation write those bytes back, so unrecognized data survives a decode and encode
 * round trip. Equality, hashing and toString all use the same nine fields, and equality and
 * hashing also use unknownFields. CREATOR lets the message cross a Parcel by reusing the same
 * adapter.
 */
package api.settings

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
 * Each field is null when absent. Tags run 1, 2 and then 4 through 10, so tag 3 has no field here,
 * and any tag-3 data read from the wire is kept in unknownFields instead of being dropped. Field
 * tags, not parameter order, decide the wire layout, so changing a tag makes already encoded data
 * decode into the wrong field or into unknownFields.
 */
class ApiSettings(
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 0,
        jsonName = "translationServiceUrl"
    )
    val translation_service_url: String? = null,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 1,
        jsonName = "voiceUrl"
    )
    val voice_url: String? = null,
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 2,
        jsonName = "writeUrl"
    )
    val write_url: String? = null,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 3,
        jsonName = "termbaseUrl"
    )
    val termbase_url: String? = null,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 4,
        jsonName = "translationServiceProUrl"
    )
    val translation_service_pro_url: String? = null,
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 5,
        jsonName = "writeProUrl"
    )
    val write_pro_url: String? = null,
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 6,
        jsonName = "shieldUrl"
    )
    val shield_url: String? = null,
    @field:WireField(
        tag = 9,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 7,
        jsonName = "itaUrl"
    )
    val ita_url: String? = null,
    @field:WireField(
        tag = 10,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        schemaIndex = 8,
        jsonName = "itaProUrl"
    )
    val ita_pro_url: String? = null,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ApiSettings, Nothing>(ADAPTER, unknownFields) {
    // Always throws AssertionError, so no builder is available; callers produce modified values
    // with copy instead.
    override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Two messages are equal only if their unknownFields bytes and all nine strings match; a null
    // field equals only another null, so an absent value and an empty string count as different.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is ApiSettings) return false
        if (unknownFields != other.unknownFields) return false
        if (translation_service_url != other.translation_service_url) return false
        if (voice_url != other.voice_url) return false
        if (write_url != other.write_url) return false
        if (termbase_url != other.termbase_url) return false
        if (translation_service_pro_url != other.translation_service_pro_url) return false
        if (write_pro_url != other.write_pro_url) return false
        if (shield_url != other.shield_url) return false
        if (ita_url != other.ita_url) return false
        if (ita_pro_url != other.ita_pro_url) return false
        return true
    }

    override fun hashCode(): Int {
        // hashCode here is the cached field inherited from the message base class. A value of 0
        // means it has not been computed yet, so a message whose real hash happens to be 0
        // recomputes on every call.
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each step multiplies the running value by 37 and adds the next field's hash, with
            // null fields adding 0; for example, an unknownFields hash of 1 followed by two null
            // fields gives 1 * 37 * 37 = 1369.
            result = result * 37 + (translation_service_url?.hashCode() ?: 0)
            result = result * 37 + (voice_url?.hashCode() ?: 0)
            result = result * 37 + (write_url?.hashCode() ?: 0)
            result = result * 37 + (termbase_url?.hashCode() ?: 0)
            result = result * 37 + (translation_service_pro_url?.hashCode() ?: 0)
            result = result * 37 + (write_pro_url?.hashCode() ?: 0)
            result = result * 37 + (shield_url?.hashCode() ?: 0)
            result = result * 37 + (ita_url?.hashCode() ?: 0)
            result = result * 37 + (ita_pro_url?.hashCode() ?: 0)
            hashCode = result
        }
        return result
    }

    override fun toString(): String {
        // Only non-null fields are listed, each passed through sanitize, and unknownFields never
        // appear. A message with every field null prints as ApiSettings{}, and one with only
        // voice_url set prints ApiSettings{voice_url=...}.
        val result = mutableListOf<String>()
        if (translation_service_url != null) {
            result += """translation_service_url=${sanitize(translation_service_url)}"""
        }
        if (voice_url != null) {
            result += """voice_url=${sanitize(voice_url)}"""
        }
        if (write_url != null) {
            result += """write_url=${sanitize(write_url)}"""
        }
        if (termbase_url != null) {
            result += """termbase_url=${sanitize(termbase_url)}"""
        }
        if (translation_service_pro_url != null) {
            result +=
                """translation_service_pro_url=${sanitize(translation_service_pro_url)}"""
        }
        if (write_pro_url != null) {
            result += """write_pro_url=${sanitize(write_pro_url)}"""
        }
        if (shield_url != null) {
            result += """shield_url=${sanitize(shield_url)}"""
        }
        if (ita_url != null) {
            result += """ita_url=${sanitize(ita_url)}"""
        }
        if (ita_pro_url != null) {
            result += """ita_pro_url=${sanitize(ita_pro_url)}"""
        }
        return result.joinToString(prefix = "ApiSettings{", separator = ", ", postfix = "}")
    }

    // Every parameter defaults to the current value, including unknownFields, so copy(voice_url =
    // null) clears just that field and keeps the rest; passing unknownFields = ByteString.EMPTY is
    // how redact drops unrecognized data.
    fun copy(
        translation_service_url: String? = this.translation_service_url,
        voice_url: String? = this.voice_url,
        write_url: String? = this.write_url,
        termbase_url: String? = this.termbase_url,
        translation_service_pro_url: String? = this.translation_service_pro_url,
        write_pro_url: String? = this.write_pro_url,
        shield_url: String? = this.shield_url,
        ita_url: String? = this.ita_url,
        ita_pro_url: String? = this.ita_pro_url,
        unknownFields: ByteString = this.unknownFields,
    ): ApiSettings = ApiSettings(
        translation_service_url = translation_service_url,
        voice_url = voice_url,
        write_url = write_url,
        termbase_url = termbase_url,
        translation_service_pro_url = translation_service_pro_url,
        write_pro_url = write_pro_url,
        shield_url = shield_url,
        ita_url = ita_url,
        ita_pro_url = ita_pro_url,
        unknownFields = unknownFields
    )

    companion object {
        // Shared serializer for the message, declaring length-delimited encoding, proto3 syntax,
        // and the type URL and source file name it reports. encodedSize, both encode overloads and
        // decode must agree on the same tag for each field.
        @JvmField
        val ADAPTER: ProtoAdapter<ApiSettings> = object : ProtoAdapter<ApiSettings>(
            FieldEncoding.LENGTH_DELIMITED,
            ApiSettings::class,
            "type.googleapis.com/ApiSettings",
            Syntax.PROTO_3,
            null,
            "example_api_settings.proto"
        ) {
            // Starts from the raw unknownFields length and adds each field's tagged size. Wire's
            // STRING adapter counts a null value as 0 bytes, which matches encode writing nothing
            // for null. A set field adds its key byte, a length prefix and its UTF-8 bytes, so
            // voice_url = "ab" adds 1 + 1 + 2 = 4.
            override fun encodedSize(value: ApiSettings): Int {
                var size = value.unknownFields.size
                size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.translation_service_url)
                size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.voice_url)
                size += ProtoAdapter.STRING.encodedSizeWithTag(4, value.write_url)
                size += ProtoAdapter.STRING.encodedSizeWithTag(5, value.termbase_url)
                size += ProtoAdapter.STRING.encodedSizeWithTag(6, value.translation_service_pro_url)
                size += ProtoAdapter.STRING.encodedSizeWithTag(7, value.write_pro_url)
                size += ProtoAdapter.STRING.encodedSizeWithTag(8, value.shield_url)
                size += ProtoAdapter.STRING.encodedSizeWithTag(9, value.ita_url)
                size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.ita_pro_url)
                return size
            }

            // Writes fields in ascending tag order and appends unknownFields last, so re-encoding
            // a decoded message places unrecognized data after the known fields rather than at its
            // original position.
            override fun encode(writer: ProtoWriter, value: ApiSettings) {
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.translation_service_url)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.voice_url)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.write_url)
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.termbase_url)
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.translation_service_pro_url)
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.write_pro_url)
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.shield_url)
                ProtoAdapter.STRING.encodeWithTag(writer, 9, value.ita_url)
                ProtoAdapter.STRING.encodeWithTag(writer, 10, value.ita_pro_url)
                writer.writeBytes(value.unknownFields)
            }

            // ReverseProtoWriter fills its output from the end backwards, so these calls run in
            // exactly the reverse order of the forward encode and produce the same bytes, with
            // unknownFields still last. A new field must be inserted here at the mirrored
            // position.
            override fun encode(writer: ReverseProtoWriter, value: ApiSettings) {
                writer.writeBytes(value.unknownFields)
                ProtoAdapter.STRING.encodeWithTag(writer, 10, value.ita_pro_url)
                ProtoAdapter.STRING.encodeWithTag(writer, 9, value.ita_url)
                ProtoAdapter.STRING.encodeWithTag(writer, 8, value.shield_url)
                ProtoAdapter.STRING.encodeWithTag(writer, 7, value.write_pro_url)
                ProtoAdapter.STRING.encodeWithTag(writer, 6, value.translation_service_pro_url)
                ProtoAdapter.STRING.encodeWithTag(writer, 5, value.termbase_url)
                ProtoAdapter.STRING.encodeWithTag(writer, 4, value.write_url)
                ProtoAdapter.STRING.encodeWithTag(writer, 2, value.voice_url)
                ProtoAdapter.STRING.encodeWithTag(writer, 1, value.translation_service_url)
            }

            // Every field starts as null, so any tag missing from the input leaves its field null.
            override fun decode(reader: ProtoReader): ApiSettings {
                var translation_service_url: String? = null
                var voice_url: String? = null
                var write_url: String? = null
                var termbase_url: String? = null
                var translation_service_pro_url: String? = null
                var write_pro_url: String? = null
                var shield_url: String? = null
                var ita_url: String? = null
                var ita_pro_url: String? = null
                // forEachTag walks every tag in the message and returns the bytes collected by
                // readUnknownField; if a known tag appears more than once, the later value
                // overwrites the earlier one.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> translation_service_url = ProtoAdapter.STRING.decode(reader)
                        2 -> voice_url = ProtoAdapter.STRING.decode(reader)
                        4 -> write_url = ProtoAdapter.STRING.decode(reader)
                        5 -> termbase_url = ProtoAdapter.STRING.decode(reader)
                        6 -> translation_service_pro_url = ProtoAdapter.STRING.decode(reader)
                        7 -> write_pro_url = ProtoAdapter.STRING.decode(reader)
                        8 -> shield_url = ProtoAdapter.STRING.decode(reader)
                        9 -> ita_url = ProtoAdapter.STRING.decode(reader)
                        10 -> ita_pro_url = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return ApiSettings(
                    translation_service_url = translation_service_url,
                    voice_url = voice_url,
                    write_url = write_url,
                    termbase_url = termbase_url,
                    translation_service_pro_url = translation_service_pro_url,
                    write_pro_url = write_pro_url,
                    shield_url = shield_url,
                    ita_url = ita_url,
                    ita_pro_url = ita_pro_url,
                    unknownFields = unknownFields
                )
            }

            // Keeps all nine strings, since none of them is marked for redaction, and discards
            // only unknownFields.
            override fun redact(value: ApiSettings): ApiSettings = value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        // Lets the message be passed through a Parcel, with ADAPTER doing the byte conversion in
        // both directions.
        @JvmField
        val CREATOR: Parcelable.Creator<ApiSettings> = AndroidMessage.newCreator(ADAPTER)

        private const val serialVersionUID: Long = 0L
    }
}
