/*
 * Carries a document's file type and size in bytes as an immutable proto3 message, and maps it to
 * and from protobuf bytes through the companion ADAPTER, which the Android CREATOR also uses. An
 * empty file_type and a zero size count as unset and are not written. Unrecognized tags are kept
 * in unknownFields, so they survive a decode and re-encode unchanged.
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

/**
 * file_size_bytes is an unsigned 32-bit field held in a signed Int, so sizes above Int.MAX_VALUE
 * read back negative; for example, 3,000,000,000 bytes decodes as -1,294,967,296.
 */
class DocumentMetaData(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "fileType",
    schemaIndex = 0,
  )
  val file_type: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "fileSizeBytes",
    schemaIndex = 1,
  )
  val file_size_bytes: Int = 0,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<DocumentMetaData, Nothing>(ADAPTER, unknownFields) {
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DocumentMetaData) return false
    if (unknownFields != other.unknownFields) return false
    if (file_type != other.file_type) return false
    if (file_size_bytes != other.file_size_bytes) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    // 0 marks the cache as empty, so every call recomputes the hash when the combined value is
    // itself 0.
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + file_type.hashCode()
      result = result * 37 + file_size_bytes.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // file_type goes through Wire's sanitize helper before it is embedded, and both fields are
    // printed even when they are unset.
    result += """file_type=${sanitize(file_type)}"""
    result += """file_size_bytes=$file_size_bytes"""
    return result.joinToString(prefix = "DocumentMetaData{", separator = ", ", postfix = "}")
  }

  fun copy(
    file_type: String = this.file_type,
    file_size_bytes: Int = this.file_size_bytes,
    unknownFields: ByteString = this.unknownFields,
  ): DocumentMetaData = DocumentMetaData(file_type, file_size_bytes, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<DocumentMetaData> = object :
        ProtoAdapter<DocumentMetaData>(
      FieldEncoding.LENGTH_DELIMITED, 
      DocumentMetaData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.DocumentMetaData", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      // This mirrors encode field by field, and its result feeds the length prefix, so a default
      // instance with no unknown fields measures 0.
      override fun encodedSize(value: DocumentMetaData): Int {
        var size = value.unknownFields.size
        if (value.file_type != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.file_type)
        if (value.file_size_bytes != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.file_size_bytes)
        return size
      }

      override fun encode(writer: ProtoWriter, value: DocumentMetaData) {
        if (value.file_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.file_type)
        if (value.file_size_bytes != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.file_size_bytes)
        writer.writeBytes(value.unknownFields)
      }

      // Because this writer works back to front, the steps run in the reverse order of the forward
      // encode, and the finished bytes come out the same: tag 1, tag 2, unknown fields.
      override fun encode(writer: ReverseProtoWriter, value: DocumentMetaData) {
        writer.writeBytes(value.unknownFields)
        if (value.file_size_bytes != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.file_size_bytes)
        if (value.file_type != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.file_type)
      }

      // Fields absent from the input stay at their defaults, and when a tag repeats, the last
      // value read wins.
      override fun decode(reader: ProtoReader): DocumentMetaData {
        var fileType: String = ""
        var fileSizeBytes: Int = 0
        val token = reader.beginMessage()
        while (true) {
          // nextTag() returns -1 once the message is exhausted
          val tag = reader.nextTag()
          if (tag == -1) break
          when (tag) {
            1 -> fileType = ProtoAdapter.STRING.decode(reader)
            2 -> fileSizeBytes = ProtoAdapter.UINT32.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // This returns the raw bytes of the tags skipped by readUnknownField, so encode can write
        // them back after the known fields.
        val unknownFields = reader.endMessageAndGetUnknownFields(token)
        return DocumentMetaData(
          file_type = fileType,
          file_size_bytes = fileSizeBytes,
          unknownFields = unknownFields
        )
      }

      // No known field is cleared here; only unknown fields are dropped, so the file type and size
      // are still visible after redaction.
      override fun redact(value: DocumentMetaData): DocumentMetaData = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    // Unparceling decodes with ADAPTER, so a parcel holds the same bytes that encode produces.
    @JvmField
    val CREATOR: Parcelable.Creator<DocumentMetaData> = AndroidMessage.newCreator(ADAPTER)
  }
}
