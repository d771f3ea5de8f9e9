/*
 * Defines an immutable proto3 message with one string field, the selected write style, plus
 * retained unknown-field bytes, and a Wire adapter that sizes, encodes, decodes and redacts it.
 * The empty string is the default: it is never written, and decode returns it when tag 1 is
 * absent, so an empty style cannot be told apart from a missing one. toString passes the string
 * through Wire's sanitize before printing it. CREATOR derives Parcelable support from the same
 * adapter.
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

class WriteStyleSelectedData(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "selectedWriteStyle",
    schemaIndex = 0,
  )
  val selected_write_style: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<WriteStyleSelectedData, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(message = "Builders are deprecated")
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WriteStyleSelectedData) return false
    if (unknownFields != other.unknownFields) return false
    // Strings are compared by content, and unknown bytes must match as well.
    if (selected_write_style != other.selected_write_style) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + selected_write_style.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // The style is sanitized before being placed inside the braces-and-commas format built below.
    result +=
        """selected_write_style=${sanitize(selected_write_style)}"""
    return result.joinToString(prefix = "WriteStyleSelectedData{", separator = ", ", postfix = "}")
  }

  public fun copy(selected_write_style: String = this.selected_write_style, unknownFields:
      ByteString = this.unknownFields): WriteStyleSelectedData =
      WriteStyleSelectedData(selected_write_style, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<WriteStyleSelectedData> = object :
        ProtoAdapter<WriteStyleSelectedData>(
      FieldEncoding.LENGTH_DELIMITED, 
      WriteStyleSelectedData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.WriteStyleSelectedData", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      public override fun encodedSize(`value`: WriteStyleSelectedData): Int {
        var size = value.unknownFields.size
        // A non-empty string costs a one-byte key, a length varint and its UTF-8 bytes. For
        // "formal" that is 1 + 1 + 6 = 8 bytes.
        if (value.selected_write_style != "")
            size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.selected_write_style)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: WriteStyleSelectedData) {
        if (value.selected_write_style != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.selected_write_style)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: WriteStyleSelectedData):
          Unit {
        // The order is reversed because ReverseProtoWriter builds the buffer back to front, which
        // gives the same final byte order as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.selected_write_style != "")
            ProtoAdapter.STRING.encodeWithTag(writer, 1, value.selected_write_style)
      }

      public override fun decode(reader: ProtoReader): WriteStyleSelectedData {
        var selected_write_style: String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // STRING decodes a length-delimited UTF-8 value; if tag 1 repeats, the last one wins.
            1 -> selected_write_style = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return WriteStyleSelectedData(
          selected_write_style = selected_write_style,
          unknownFields = unknownFields
        )
      }

      // Redaction drops only the unknown bytes; the style string itself is kept.
      public override fun redact(`value`: WriteStyleSelectedData): WriteStyleSelectedData =
          value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<WriteStyleSelectedData> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
