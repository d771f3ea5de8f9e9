/*
 * Wraps a single language string, used as the nested language data of WriteFullRephraseData, and
 * converts it to and from protobuf bytes through ADAPTER. Under the proto3 rule an empty string is
 * never written, so encodedSize and both encode methods treat "" as absent. Decoding a message
 * without tag 1 gives "" back. Unknown tags are kept in unknownFields and pass through unchanged,
 * and CREATOR parcels the message through the same ADAPTER.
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

public class WriteLanguageData(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "selectedLang",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val selected_lang: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<WriteLanguageData, Nothing>(ADAPTER, unknownFields) {
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Equality and the cached hash cover only the unknown bytes and selected_lang, so two messages
   * that encode to the same bytes compare equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WriteLanguageData) return false
    if (unknownFields != other.unknownFields) return false
    if (selected_lang != other.selected_lang) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + selected_lang.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // The value goes through sanitize before printing and is shown even when empty.
    result += """selected_lang=${sanitize(selected_lang)}"""
    return result.joinToString(prefix = "WriteLanguageData{", separator = ", ", postfix = "}")
  }

  public fun copy(selected_lang: String = this.selected_lang, unknownFields: ByteString =
      this.unknownFields): WriteLanguageData = WriteLanguageData(selected_lang, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<WriteLanguageData> = object : ProtoAdapter<WriteLanguageData>(
      FieldEncoding.LENGTH_DELIMITED, 
      WriteLanguageData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.WriteLanguageData", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      public override fun encodedSize(value: WriteLanguageData): Int {
        var size = value.unknownFields.size
        // A value such as "en" costs four bytes: a tag byte, a length byte and two UTF-8 bytes;
        // the length prefix grows past one byte only from 128 bytes of text.
        if (value.selected_lang != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1,
            value.selected_lang)
        return size
      }

      public override fun encode(writer: ProtoWriter, value: WriteLanguageData) {
        if (value.selected_lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.selected_lang)
        writer.writeBytes(value.unknownFields)
      }

      // Written back to front, so the unknown bytes end up after tag 1, as in the forward encode.
      public override fun encode(writer: ReverseProtoWriter, value: WriteLanguageData) {
        writer.writeBytes(value.unknownFields)
        if (value.selected_lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 1,
            value.selected_lang)
      }

      public override fun decode(reader: ProtoReader): WriteLanguageData {
        var selected_lang: String = ""
        // If tag 1 appears more than once, the last string wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> selected_lang = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return WriteLanguageData(
          selected_lang = selected_lang,
          unknownFields = unknownFields
        )
      }

      // selected_lang is kept and only the unknown bytes are dropped.
      public override fun redact(value: WriteLanguageData): WriteLanguageData = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<WriteLanguageData> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
