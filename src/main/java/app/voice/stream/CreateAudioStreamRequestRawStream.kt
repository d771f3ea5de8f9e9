/*
 * Holds the description of a raw audio stream (codec name, sample rate, sample format, byte order,
 * channel layout and extra codec bytes) and turns it into protobuf bytes and back. Each field is
 * tagged 1 to 6, and the companion ADAPTER sizes, encodes and decodes them. That adapter also
 * backs the Parcelable CREATOR, so parcels carry the same protobuf bytes. The three nested enums
 * each have their own adapter, which ADAPTER calls for tags 3 to 5. A field left at its default
 * (empty string, zero, UNSPECIFIED, empty bytes) is never written, so a decoded message cannot
 * tell "unset" apart from "set to the default".
 */
package app.voice.stream

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.EnumAdapter
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoAdapter.EnumConstantNotFoundException
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireEnum
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Describes the format of a raw audio stream that the client wants to send.
 */
public class CreateAudioStreamRequestRawStream(
    /**
     * Codec name.
     */
    @field:WireField(
        tag = 1,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 0,
    )
    public val codec: String = "",
    /**
     * Sample rate.
     */
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        jsonName = "sampleRate",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 1,
    )
    public val sample_rate: Int = 0,
    /**
     * Sample format.
     */
    @field:WireField(
        tag = 3,
        adapter = "deepl.pb.voice.CreateAudioStreamRequestRawStream${'$'}SampleFormat#ADAPTER",
        jsonName = "sampleFormat",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 2,
    )
    public val sample_format: SampleFormat = SampleFormat.SAMPLE_FORMAT_UNSPECIFIED,
    @field:WireField(
        tag = 4,
        adapter = "deepl.pb.voice.CreateAudioStreamRequestRawStream${'$'}Endianness#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 3,
    )
    public val endianness: Endianness = Endianness.ENDIANNESS_UNSPECIFIED,
    @field:WireField(
        tag = 5,
        adapter = "deepl.pb.voice.CreateAudioStreamRequestRawStream${'$'}Planarity#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 4,
    )
    public val planarity: Planarity = Planarity.PLANARITY_UNSPECIFIED,
    /**
     * Codec-specific format data.
     */
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#BYTES",
        label = WireField.Label.OMIT_IDENTITY,
        schemaIndex = 5,
    )
    public val extradata: ByteString = ByteString.EMPTY,
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<CreateAudioStreamRequestRawStream, Nothing>(ADAPTER, unknownFields) {
    // Always throws, so callers must use copy to derive a changed message.
    override fun newBuilder(): Nothing =
            throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

    // Structural equality over every field, checked in declaration order.
    override fun equals(other: Any?): Boolean {
        if (other === this) return true
        if (other !is CreateAudioStreamRequestRawStream) return false
        // Unknown fields count too, so two messages that differ only in tags this class does not
        // know are not equal.
        if (unknownFields != other.unknownFields) return false
        if (codec != other.codec) return false
        if (sample_rate != other.sample_rate) return false
        if (sample_format != other.sample_format) return false
        if (endianness != other.endianness) return false
        if (planarity != other.planarity) return false
        if (extradata != other.extradata) return false
        return true
    }

    // Caches the hash in the inherited hashCode slot, where 0 means "not yet computed"; a hash
    // that happens to come out as 0 is recomputed on every call.
    override fun hashCode(): Int {
        var result = super.hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            // Each field is folded in with multiplier 37. If unknownFields hashes to h and codec
            // to c, the running value after this line is h*37 + c, and the same step repeats for
            // each later field.
            result = result * 37 + codec.hashCode()
            result = result * 37 + sample_rate.hashCode()
            result = result * 37 + sample_format.hashCode()
            result = result * 37 + endianness.hashCode()
            result = result * 37 + planarity.hashCode()
            result = result * 37 + extradata.hashCode()
            super.hashCode = result
        }
        return result
    }

    // Builds a readable form such as CreateAudioStreamRequestRawStream{codec=...,
    // sample_rate=48000, ...}, with every field listed whether or not it is set.
    override fun toString(): String {
        val result = ArrayList<String>()
        // Only codec, the one free-text field, goes through sanitize; enums, numbers and bytes
        // print with their own toString.
        result += """codec=${sanitize(codec)}"""
        result += """sample_rate=$sample_rate"""
        result += """sample_format=$sample_format"""
        result += """endianness=$endianness"""
        result += """planarity=$planarity"""
        result += """extradata=$extradata"""
        return result.joinToString(prefix = "CreateAudioStreamRequestRawStream{", separator = ", ", postfix = "}")
    }

    // Returns a new instance with the chosen fields replaced; the unknown fields are carried over
    // unless a new value is given.
    public fun copy(
        codec: String = this.codec,
        sample_rate: Int = this.sample_rate,
        sample_format: SampleFormat = this.sample_format,
        endianness: Endianness = this.endianness,
        planarity: Planarity = this.planarity,
        extradata: ByteString = this.extradata,
        unknownFields: ByteString = this.unknownFields,
    ): CreateAudioStreamRequestRawStream = CreateAudioStreamRequestRawStream(codec, sample_rate,
            sample_format, endianness, planarity, extradata, unknownFields)

    // Numeric sample encodings; value is the number written on the wire, and 0 is the proto3
    // default that is never encoded.
    public enum class SampleFormat(
        override val `value`: Int,
    ) : WireEnum {
        SAMPLE_FORMAT_UNSPECIFIED(0),
        SAMPLE_FORMAT_UNSIGNED_8(1),
        SAMPLE_FORMAT_SIGNED_16(2),
        SAMPLE_FORMAT_SIGNED_32(3),
        SAMPLE_FORMAT_SIGNED_64(4),
        SAMPLE_FORMAT_FLOAT(5),
        SAMPLE_FORMAT_DOUBLE(6),
        ;

        // Its ADAPTER turns wire numbers into constants through fromValue; a number with no
        // constant makes decoding throw EnumConstantNotFoundException, which the message decoder
        // catches.
        public companion object {
            @JvmField
            public val ADAPTER: ProtoAdapter<SampleFormat> = object : EnumAdapter<SampleFormat>(
                SampleFormat::class,
                Syntax.PROTO_3,
                SAMPLE_FORMAT_UNSPECIFIED
            ) {
                override fun fromValue(`value`: Int): SampleFormat? = SampleFormat.fromValue(value)
            }

            /**
             * Maps a wire number to its constant, or null for any number outside 0 to 6.
             */
            public fun fromValue(`value`: Int): SampleFormat? = when (value) {
                0 -> SAMPLE_FORMAT_UNSPECIFIED
                1 -> SAMPLE_FORMAT_UNSIGNED_8
                2 -> SAMPLE_FORMAT_SIGNED_16
                3 -> SAMPLE_FORMAT_SIGNED_32
                4 -> SAMPLE_FORMAT_SIGNED_64
                5 -> SAMPLE_FORMAT_FLOAT
                6 -> SAMPLE_FORMAT_DOUBLE
                else -> null
            }
        }
    }

    // Byte order of multi-byte samples; 0 means unspecified and is left out of the encoding.
    public enum class Endianness(
        override val `value`: Int,
    ) : WireEnum {
        ENDIANNESS_UNSPECIFIED(0),
        ENDIANNESS_LITTLE(1),
        ENDIANNESS_BIG(2),
        ;

        public companion object {
            @JvmField
            public val ADAPTER: ProtoAdapter<Endianness> = object : EnumAdapter<Endianness>(
                Endianness::class,
                Syntax.PROTO_3,
                ENDIANNESS_UNSPECIFIED
            ) {
                override fun fromValue(`value`: Int): Endianness? = Endianness.fromValue(value)
            }

            public fun fromValue(`value`: Int): Endianness? = when (value) {
                0 -> ENDIANNESS_UNSPECIFIED
                1 -> ENDIANNESS_LITTLE
                2 -> ENDIANNESS_BIG
                else -> null
            }
        }
    }

    // Whether channels are interleaved (packed) or stored in separate planes; numbers other than
    // 0, 1 and 2 decode as null from fromValue.
    public enum class Planarity(
        override val `value`: Int,
    ) : WireEnum {
        PLANARITY_UNSPECIFIED(0),
        PLANARITY_PACKED(1),
        PLANARITY_PLANAR(2),
        ;

        public companion object {
            @JvmField
            public val ADAPTER: ProtoAdapter<Planarity> = object : EnumAdapter<Planarity>(
                Planarity::class,
                Syntax.PROTO_3,
                PLANARITY_UNSPECIFIED
            ) {
                override fun fromValue(`value`: Int): Planarity? = Planarity.fromValue(value)
            }

            public fun fromValue(`value`: Int): Planarity? = when (value) {
                0 -> PLANARITY_UNSPECIFIED
                1 -> PLANARITY_PACKED
                2 -> PLANARITY_PLANAR
                else -> null
            }
        }
    }

    // The companion holds the message adapter, the Parcelable creator and the serialization
    // version.
    public companion object {
        @JvmField
        public val ADAPTER: ProtoAdapter<CreateAudioStreamRequestRawStream> = object :
            ProtoAdapter<CreateAudioStreamRequestRawStream>(
            FieldEncoding.LENGTH_DELIMITED, 
            CreateAudioStreamRequestRawStream::class, 
            "type.googleapis.com/deepl.pb.voice.CreateAudioStreamRequestRawStream", 
            Syntax.PROTO_3, 
            null, 
            "voice/protocol_transcription.proto"
        ) {
            // Must agree byte for byte with encode, since the length prefix written for this
            // message comes from this size. Example: codec "pcm" adds 5 bytes (a key byte, a
            // length byte and 3 characters) and sample_rate 48000 adds 4 (a key byte and a 3-byte
            // varint), so with no other fields set the size is 9.
            override fun encodedSize(`value`: CreateAudioStreamRequestRawStream): Int {
                var size = value.unknownFields.size
                if (value.codec != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.codec)
                // sample_rate is written as unsigned 32-bit, so a negative Int stands for a value
                // above Int.MAX_VALUE and takes the full 5-byte varint.
                if (value.sample_rate != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2,
                        value.sample_rate)
                if (value.sample_format != SampleFormat.SAMPLE_FORMAT_UNSPECIFIED) size +=
                        SampleFormat.ADAPTER.encodedSizeWithTag(3, value.sample_format)
                if (value.endianness != Endianness.ENDIANNESS_UNSPECIFIED) size +=
                        Endianness.ADAPTER.encodedSizeWithTag(4, value.endianness)
                if (value.planarity != Planarity.PLANARITY_UNSPECIFIED) size +=
                        Planarity.ADAPTER.encodedSizeWithTag(5, value.planarity)
                // Compared by content with ByteString.EMPTY, so any zero-length extradata is
                // skipped.
                if (value.extradata != ByteString.EMPTY) size +=
                        ProtoAdapter.BYTES.encodedSizeWithTag(6, value.extradata)
                return size
            }

            // Forward writer: fields go out in ascending tag order, each only when it differs from
            // its default, followed by any preserved unknown bytes.
            override fun encode(writer: ProtoWriter, `value`: CreateAudioStreamRequestRawStream): Unit {
                if (value.codec != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.codec)
                if (value.sample_rate != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
                        value.sample_rate)
                if (value.sample_format != SampleFormat.SAMPLE_FORMAT_UNSPECIFIED)
                        SampleFormat.ADAPTER.encodeWithTag(writer, 3, value.sample_format)
                if (value.endianness != Endianness.ENDIANNESS_UNSPECIFIED)
                        Endianness.ADAPTER.encodeWithTag(writer, 4, value.endianness)
                if (value.planarity != Planarity.PLANARITY_UNSPECIFIED)
                        Planarity.ADAPTER.encodeWithTag(writer, 5, value.planarity)
                if (value.extradata != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 6,
                        value.extradata)
                // Re-emits tags that were kept during decoding, so a decode then encode round trip
                // does not drop them.
                writer.writeBytes(value.unknownFields)
            }

            // Reverse writer fills its buffer from the end, so the steps run in the opposite order
            // (unknown fields first, codec last) to give the same byte layout as the forward
            // encode.
            override fun encode(writer: ReverseProtoWriter, `value`: CreateAudioStreamRequestRawStream): Unit {
                writer.writeBytes(value.unknownFields)
                if (value.extradata != ByteString.EMPTY) ProtoAdapter.BYTES.encodeWithTag(writer, 6,
                        value.extradata)
                if (value.planarity != Planarity.PLANARITY_UNSPECIFIED)
                        Planarity.ADAPTER.encodeWithTag(writer, 5, value.planarity)
                if (value.endianness != Endianness.ENDIANNESS_UNSPECIFIED)
                        Endianness.ADAPTER.encodeWithTag(writer, 4, value.endianness)
                if (value.sample_format != SampleFormat.SAMPLE_FORMAT_UNSPECIFIED)
                        SampleFormat.ADAPTER.encodeWithTag(writer, 3, value.sample_format)
                if (value.sample_rate != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2,
                        value.sample_rate)
                if (value.codec != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.codec)
            }

            // Starts every field at its default and overwrites it only when its tag appears, so
            // absent tags keep defaults; a tag seen twice keeps the last value read.
            override fun decode(reader: ProtoReader): CreateAudioStreamRequestRawStream {
                var codec: String = ""
                var sample_rate: Int = 0
                var sample_format: SampleFormat = SampleFormat.SAMPLE_FORMAT_UNSPECIFIED
                var endianness: Endianness = Endianness.ENDIANNESS_UNSPECIFIED
                var planarity: Planarity = Planarity.PLANARITY_UNSPECIFIED
                var extradata: ByteString = ByteString.EMPTY
                // forEachTag walks each tag in the message and returns the bytes of every tag
                // recorded as unknown, which become the new message's unknownFields.
                val unknownFields = reader.forEachTag { tag ->
                    when (tag) {
                        1 -> codec = ProtoAdapter.STRING.decode(reader)
                        2 -> sample_rate = ProtoAdapter.UINT32.decode(reader)
                        // An enum number outside the known constants is not lost: it is stored
                        // back as an unknown varint under the same tag, and the field keeps
                        // UNSPECIFIED.
                        3 -> try {
                            sample_format = SampleFormat.ADAPTER.decode(reader)
                        } catch (e: EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.`value`.toLong())
                        }
                        4 -> try {
                            endianness = Endianness.ADAPTER.decode(reader)
                        } catch (e: EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.`value`.toLong())
                        }
                        5 -> try {
                            planarity = Planarity.ADAPTER.decode(reader)
                        } catch (e: EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.`value`.toLong())
                        }
                        6 -> extradata = ProtoAdapter.BYTES.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                return CreateAudioStreamRequestRawStream(
                    codec = codec,
                    sample_rate = sample_rate,
                    sample_format = sample_format,
                    endianness = endianness,
                    planarity = planarity,
                    extradata = extradata,
                    unknownFields = unknownFields
                )
            }

            // Only the unknown fields are cleared, because no declared field is marked redacted;
            // every known value stays as it was.
            override fun redact(`value`: CreateAudioStreamRequestRawStream): CreateAudioStreamRequestRawStream =
                    value.copy(unknownFields = ByteString.EMPTY)
        }

        /**
         * Parcel support reuses ADAPTER, so a parceled message is written and read back as these
         * protobuf bytes.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<CreateAudioStreamRequestRawStream> =
                AndroidMessage.newCreator(ADAPTER)

        /**
         * Fixes the Java serialization version at 0 for this class.
         */
        private const val serialVersionUID: Long = 0L
    }
}
