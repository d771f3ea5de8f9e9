/*
 * Defines a proto3 message holding one string card id, with a Wire ProtoAdapter that sizes,
 * encodes, decodes and redacts it, and a Parcelable creator built on that adapter. Encoding skips
 * card_id when it is the empty string, so an empty id and an absent field produce the same bytes
 * and decode to the same value. Tags other than 1 are kept in unknownFields on decode and written
 * back on encode, so they survive a round trip. Equality and the cached hash both take
 * unknownFields into account.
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

public class WhatsNewCTAClickedData(
  card_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<WhatsNewCTAClickedData, Nothing>(ADAPTER, unknownFields) {
  @WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "cardId",
    schemaIndex = 0,
  )
  public val card_id: String = card_id

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Calling this throws AssertionError, and the HIDDEN deprecation keeps Kotlin callers from
   * referencing it, so copy is the way to derive a changed message.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is WhatsNewCTAClickedData) return false
    // Two messages with the same card_id but different retained unknown bytes are not equal.
    if (unknownFields != other.unknownFields) return false
    if (card_id != other.card_id) return false
    return true
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, with 0 meaning not yet computed, so a message whose hash
    // really is 0 is recomputed on every call.
    var result = super.hashCode
    if (result != 0) return result
    result = unknownFields.hashCode()
    result = result * 37 + card_id.hashCode()
    super.hashCode = result
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // card_id passes through sanitize before joining, so the printed text may differ from the raw
    // string.
    result += """card_id=${sanitize(card_id)}"""
    return result.joinToString(prefix = "WhatsNewCTAClickedData{", separator = ", ", postfix = "}")
  }

  public fun copy(card_id: String = this.card_id, unknownFields: ByteString = this.unknownFields):
      WhatsNewCTAClickedData = WhatsNewCTAClickedData(card_id, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<WhatsNewCTAClickedData> = object :
        ProtoAdapter<WhatsNewCTAClickedData>(
      FieldEncoding.LENGTH_DELIMITED, 
      WhatsNewCTAClickedData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.WhatsNewCTAClickedData", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      // Must match what encode writes. Example: card_id "ab" with no unknown bytes gives 1 key
      // byte + 1 length byte + 2 UTF-8 bytes = 4.
      override fun encodedSize(value: WhatsNewCTAClickedData): Int {
        var size = value.unknownFields.size
        if (value.card_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.card_id)
        return size
      }

      override fun encode(writer: ProtoWriter, value: WhatsNewCTAClickedData) {
        if (value.card_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.card_id)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so steps run in the opposite order to
      // the forward encode and the unknown bytes still end up last in the output.
      override fun encode(writer: ReverseProtoWriter, value: WhatsNewCTAClickedData) {
        writer.writeBytes(value.unknownFields)
        if (value.card_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.card_id)
      }

      override fun decode(reader: ProtoReader): WhatsNewCTAClickedData {
        // Starts at the proto3 default, so input without tag 1 decodes to an empty card_id; if tag
        // 1 repeats, the last value read wins.
        var card_id: String = ""
        // forEachTag loops until the message ends and returns the bytes that readUnknownField
        // collected for every tag other than 1.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> card_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return WhatsNewCTAClickedData(
          card_id = card_id,
          unknownFields = unknownFields
        )
      }

      // Only unknownFields are dropped; card_id is kept because its field carries no redaction
      // marking.
      override fun redact(value: WhatsNewCTAClickedData): WhatsNewCTAClickedData = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<WhatsNewCTAClickedData> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
