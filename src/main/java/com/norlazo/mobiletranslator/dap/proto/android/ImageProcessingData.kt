/*
 * Holds one image-processing duration in milliseconds as a proto3 message that can be sized,
 * encoded, decoded, compared and passed through an Android Parcel. The companion ADAPTER writes
 * field 1 as an unsigned 32-bit varint and only when it is non-zero. It also carries any
 * unrecognised fields through unchanged. equals, hashCode and copy all take unknownFields into
 * account, and CREATOR reuses ADAPTER for parcelling.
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
 * Analytics data holding an image processing time.
 */
public class ImageProcessingData(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "processingTimeMs",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val processing_time_ms: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ImageProcessingData, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * This always throws; instances are changed through copy.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ImageProcessingData) return false
    // Unrecognised bytes count toward equality as well as the duration.
    if (unknownFields != other.unknownFields) return false
    if (processing_time_ms != other.processing_time_ms) return false
    return true
  }

  /**
   * The hash is cached in the base class with 0 meaning "not computed", so a value that hashes to
   * 0 is recomputed on each call.
   */
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + processing_time_ms.hashCode()
      super.hashCode = result
    }
    return result
  }

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """processing_time_ms=$processing_time_ms"""
    return result.joinToString(prefix = "ImageProcessingData{", separator = ", ", postfix = "}")
  }

  public fun copy(processing_time_ms: Int = this.processing_time_ms, unknownFields: ByteString =
      this.unknownFields): ImageProcessingData = ImageProcessingData(processing_time_ms,
      unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ImageProcessingData> = object :
        ProtoAdapter<ImageProcessingData>(
      FieldEncoding.LENGTH_DELIMITED, 
      ImageProcessingData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.ImageProcessingData", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      public override fun encodedSize(`value`: ImageProcessingData): Int {
        var size = value.unknownFields.size
        // A zero duration is omitted entirely. For 250 ms, the tag takes 1 byte and the varint
        // takes 2 bytes because 250 > 127, so the total is 3 bytes plus any unknown bytes.
        if (value.processing_time_ms != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1,
            value.processing_time_ms)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: ImageProcessingData): Unit {
        if (value.processing_time_ms != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1,
            value.processing_time_ms)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer builds output back to front, so unknown bytes are written first here in
      // order to land after field 1.
      public override fun encode(writer: ReverseProtoWriter, `value`: ImageProcessingData): Unit {
        writer.writeBytes(value.unknownFields)
        if (value.processing_time_ms != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1,
            value.processing_time_ms)
      }

      public override fun decode(reader: ProtoReader): ImageProcessingData {
        var processing_time_ms: Int = 0
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // UINT32 accepts any varint here with no range check, and a repeated tag 1 overwrites
            // the earlier value.
            1 -> processing_time_ms = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ImageProcessingData(
          processing_time_ms = processing_time_ms,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps processing_time_ms and clears only unknownFields.
      public override fun redact(`value`: ImageProcessingData): ImageProcessingData = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcelling reuses ADAPTER's protobuf encoding.
    @JvmField
    public val CREATOR: Parcelable.Creator<ImageProcessingData> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
