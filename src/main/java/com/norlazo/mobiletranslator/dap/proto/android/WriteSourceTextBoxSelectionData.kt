/*
 * Defines an immutable proto3 message that carries one unsigned 32-bit character count and keeps
 * the bytes of any fields it does not recognize. A Wire adapter converts it to and from the
 * protobuf wire format. The adapter is its only serialization path: sizing, both encode overloads,
 * decode and redact all live there, and the Parcelable CREATOR reuses it, so parceling writes the
 * same bytes. A count of zero is never written, so a zero count and a missing field decode to the
 * same value.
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
 * number_of_characters is a Kotlin Int, but the UINT32 adapter treats its 32 bits as unsigned on
 * both encode and decode.
 */
class WriteSourceTextBoxSelectionData(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "numberOfCharacters",
    schemaIndex = 0,
  )
  val number_of_characters: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<WriteSourceTextBoxSelectionData, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(message = "Builders are deprecated")
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WriteSourceTextBoxSelectionData) return false
    // Retained unknown bytes take part in equality, so two messages with the same count but
    // different unknown fields are unequal.
    if (unknownFields != other.unknownFields) return false
    if (number_of_characters != other.number_of_characters) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, where 0 means it has not been computed
    // yet. For a count of 5 the hash is unknownFields.hashCode() * 37 + 5.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + number_of_characters.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // The count is printed even when it is 0, although the encoder omits that value.
    result += """number_of_characters=$number_of_characters"""
    return result.joinToString(prefix = "WriteSourceTextBoxSelectionData{", separator = ", ", postfix = "}")
  }

  public fun copy(number_of_characters: Int = this.number_of_characters, unknownFields: ByteString
      = this.unknownFields): WriteSourceTextBoxSelectionData = WriteSourceTextBoxSelectionData(number_of_characters,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<WriteSourceTextBoxSelectionData> = object :
        ProtoAdapter<WriteSourceTextBoxSelectionData>(
      FieldEncoding.LENGTH_DELIMITED, 
      WriteSourceTextBoxSelectionData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.WriteSourceTextBoxSelectionData", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      public override fun encodedSize(`value`: WriteSourceTextBoxSelectionData): Int {
        var size = value.unknownFields.size
        // The size is the unknown bytes plus a one-byte key and a varint. For a count of 300 that
        // is 1 + 2 = 3 bytes. The zero check must match the one in both encode methods, or the
        // size will differ from the bytes written.
        if (value.number_of_characters != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1,
            value.number_of_characters)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: WriteSourceTextBoxSelectionData) {
        if (value.number_of_characters != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1,
            value.number_of_characters)
        // Unknown bytes are appended after the known field, so data from a newer schema survives a
        // decode/encode round trip.
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: WriteSourceTextBoxSelectionData):
          Unit {
        // ReverseProtoWriter fills the buffer from the back, so the steps here run in the opposite
        // order to produce the same layout as the forward encoder.
        writer.writeBytes(value.unknownFields)
        if (value.number_of_characters != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1,
            value.number_of_characters)
      }

      public override fun decode(reader: ProtoReader): WriteSourceTextBoxSelectionData {
        var number_of_characters: Int = 0
        // forEachTag reads until the end of the message and returns every unhandled field that
        // readUnknownField has collected.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, each later value overwrites the earlier one.
            1 -> number_of_characters = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return WriteSourceTextBoxSelectionData(
          number_of_characters = number_of_characters,
          unknownFields = unknownFields
        )
      }

      // Redaction clears only the unknown bytes; the count is kept.
      public override fun redact(`value`: WriteSourceTextBoxSelectionData): WriteSourceTextBoxSelectionData
          = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<WriteSourceTextBoxSelectionData> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
