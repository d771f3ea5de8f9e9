/*
 * Records a character count and a keyboard-open flag, and converts them to and from proto3 bytes
 * through the companion ADAPTER, which CREATOR also uses for Android parceling. The count travels
 * as an unsigned 32-bit varint and the flag as a bool. Either field is left out of the output
 * while it holds its default of 0 or false. encodedSize, both encode methods and decode all follow
 * that rule, and tags other than 1 and 2 are kept as unknownFields so they survive re-encoding.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.WireField.Label.OMIT_IDENTITY
import okio.ByteString

/**
 * **TranslatorTargetTextBoxClickData**
 */
public class TranslatorTargetTextBoxClickData(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = OMIT_IDENTITY,
    jsonName = "numberOfCharacters",
    schemaIndex = 0,
  )
  public val number_of_characters: Int = 0,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = OMIT_IDENTITY,
    jsonName = "isKeyboardOpen",
    schemaIndex = 1,
  )
  public val is_keyboard_open: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<TranslatorTargetTextBoxClickData, Nothing>(ADAPTER, unknownFields) {
  /**
   * Unknown bytes take part in equality just like the two declared fields.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is TranslatorTargetTextBoxClickData) return false
    if (unknownFields != other.unknownFields) return false
    if (number_of_characters != other.number_of_characters) return false
    if (is_keyboard_open != other.is_keyboard_open) return false
    return true
  }

  /**
   * The value is cached in the inherited hashCode field, where 0 means not yet computed, so a hash
   * that works out to 0 is recomputed on each call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result != 0) return result
    result = unknownFields.hashCode()
    result = result * 37 + number_of_characters.hashCode()
    result = result * 37 + is_keyboard_open.hashCode()
    hashCode = result
    return result
  }

  @Deprecated(
    message =
        "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  override fun newBuilder(): Nothing =
      throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Both fields are printed even at their defaults, e.g.
   * TranslatorTargetTextBoxClickData{number_of_characters=0, is_keyboard_open=false}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """number_of_characters=$number_of_characters"""
    result += """is_keyboard_open=$is_keyboard_open"""
    return result.joinToString(prefix = "TranslatorTargetTextBoxClickData{", separator = ", ",
        postfix = "}")
  }

  public fun copy(
    number_of_characters: Int = this.number_of_characters,
    is_keyboard_open: Boolean = this.is_keyboard_open,
    unknownFields: ByteString = this.unknownFields,
  ): TranslatorTargetTextBoxClickData = TranslatorTargetTextBoxClickData(number_of_characters,
      is_keyboard_open, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<TranslatorTargetTextBoxClickData> = object :
        ProtoAdapter<TranslatorTargetTextBoxClickData>(
      FieldEncoding.LENGTH_DELIMITED, 
      TranslatorTargetTextBoxClickData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.TranslatorTargetTextBoxClickData",
      PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      // Example: 300 characters with the keyboard open gives a one-byte key plus a two-byte varint
      // for tag 1, and a one-byte key plus one value byte for tag 2, which is 5 bytes before any
      // unknown fields.
      override fun encodedSize(value: TranslatorTargetTextBoxClickData): Int {
        var size = value.unknownFields.size
        // A negative Int is not skipped. It is written as its unsigned 32-bit value, which takes
        // five varint bytes, and it decodes back to the same Int.
        if (value.number_of_characters != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1,
            value.number_of_characters)
        if (value.is_keyboard_open != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(2,
            value.is_keyboard_open)
        return size
      }

      override fun encode(writer: ProtoWriter, value: TranslatorTargetTextBoxClickData) {
        if (value.number_of_characters != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1,
            value.number_of_characters)
        if (value.is_keyboard_open != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
            value.is_keyboard_open)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills from the end, so writing unknown bytes, then tag 2, then tag 1
      // leaves tag 1 first in the output, matching the forward encode.
      override fun encode(writer: ReverseProtoWriter, value: TranslatorTargetTextBoxClickData) {
        writer.writeBytes(value.unknownFields)
        if (value.is_keyboard_open != false) ProtoAdapter.BOOL.encodeWithTag(writer, 2,
            value.is_keyboard_open)
        if (value.number_of_characters != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1,
            value.number_of_characters)
      }

      override fun decode(reader: ProtoReader): TranslatorTargetTextBoxClickData {
        var number_of_characters: Int = 0
        var is_keyboard_open: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A later occurrence of either tag overwrites the earlier one.
            1 -> number_of_characters = ProtoAdapter.UINT32.decode(reader)
            2 -> is_keyboard_open = ProtoAdapter.BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return TranslatorTargetTextBoxClickData(
          number_of_characters = number_of_characters,
          is_keyboard_open = is_keyboard_open,
          unknownFields = unknownFields
        )
      }

      // Keeps both declared fields as they are and discards only the unknown bytes.
      override fun redact(value: TranslatorTargetTextBoxClickData): TranslatorTargetTextBoxClickData =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcels by encoding through ADAPTER and rebuilds the object with its decode.
    @JvmField
    public val CREATOR: Parcelable.Creator<TranslatorTargetTextBoxClickData> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
