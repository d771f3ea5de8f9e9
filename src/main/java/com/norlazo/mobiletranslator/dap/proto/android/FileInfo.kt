/*
 * Holds analytics details about one file picked for translation: its extension, size and where it
 * came from. The companion ADAPTER turns an instance into proto3 bytes and back. It leaves out any
 * field that still holds its default (empty string, 0, FILE_SOURCE_UNSPECIFIED) and keeps
 * unrecognised tags in unknownFields, so they survive a decode-then-encode round trip. equals,
 * hashCode and toString read the same three fields plus unknownFields, and CREATOR reuses ADAPTER,
 * so parcelling goes through the same encoding. Instances are immutable, and copy is the way to
 * change a field.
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

// Contains information on file selected to translation
class FileInfo(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "fileExtension",
    schemaIndex = 0,
  )
  val file_extension: String = "",
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "fileSize",
    schemaIndex = 1,
  )
  val file_size: Int = 0,
  @field:WireField(
    tag = 3,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.FileSource#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "fileSource",
    schemaIndex = 2,
  )
  val file_source: FileSource = FileSource.FILE_SOURCE_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<FileInfo, Nothing>(ADAPTER, unknownFields) {
  /**
   * Two messages are equal only when their unknownFields bytes also match, so a decoded message
   * carrying an extra tag differs from one built with the same three values.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FileInfo) return false
    if (unknownFields != other.unknownFields) return false
    if (file_extension != other.file_extension) return false
    if (file_size != other.file_size) return false
    if (file_source != other.file_source) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, where 0 means not yet computed; a
   * message whose hash really is 0 is recomputed on every call, which gives the same answer
   * because all fields are immutable.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + file_extension.hashCode()
      result = result * 37 + file_size.hashCode()
      result = result * 37 + file_source.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Only the string goes through sanitize; the number and the enum name are written as they are.
    result += """file_extension=${sanitize(file_extension)}"""
    result += """file_size=$file_size"""
    result += """file_source=$file_source"""
    return result.joinToString(prefix = "FileInfo{", separator = ", ", postfix = "}")
  }

  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.ERROR,
  )
  /**
   * Always throws, and the error-level deprecation stops Kotlin callers from compiling a call, so
   * use copy instead.
   */
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  fun copy(
    file_extension: String = this.file_extension,
    file_size: Int = this.file_size,
    file_source: FileSource = this.file_source,
    unknownFields: ByteString = this.unknownFields,
  ): FileInfo = FileInfo(file_extension, file_size, file_source, unknownFields)

  companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<FileInfo> = object : ProtoAdapter<FileInfo>(
      FieldEncoding.LENGTH_DELIMITED, 
      FileInfo::class, 
      "type.googleapis.com/deepl.pb.analytics.android.FileInfo", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      override fun encodedSize(`value`: FileInfo): Int {
        var size = value.unknownFields.size
        // A default value adds nothing, so FileInfo() with no unknown fields has size 0; encode
        // must skip exactly the same fields, or the length prefix a parent message writes from
        // this size will be wrong.
        if (value.file_extension != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.file_extension)
        if (value.file_size != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(2, value.file_size)
        if (value.file_source != FileSource.FILE_SOURCE_UNSPECIFIED) size +=
            FileSource.ADAPTER.encodedSizeWithTag(3, value.file_source)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: FileInfo) {
        if (value.file_extension != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.file_extension)
        if (value.file_size != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.file_size)
        if (value.file_source != FileSource.FILE_SOURCE_UNSPECIFIED) FileSource.ADAPTER.encodeWithTag(writer, 3,
            value.file_source)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: FileInfo) {
        // The reverse writer builds its output back to front, so fields go in the opposite order,
        // unknownFields first, to end up as tags 1, 2, 3 followed by the unknown bytes, the same
        // layout as the forward encode.
        writer.writeBytes(value.unknownFields)
        if (value.file_source != FileSource.FILE_SOURCE_UNSPECIFIED) FileSource.ADAPTER.encodeWithTag(writer, 3,
            value.file_source)
        if (value.file_size != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 2, value.file_size)
        if (value.file_extension != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.file_extension)
      }

      override fun decode(reader: ProtoReader): FileInfo {
        var file_extension: String = ""
        var file_size: Int = 0
        var file_source: FileSource = FileSource.FILE_SOURCE_UNSPECIFIED
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> file_extension = ProtoAdapter.STRING.decode(reader)
            // file_size is a uint32 held in an Int, so a size of 2^31 or more reads back as a
            // negative number.
            2 -> file_size = ProtoAdapter.UINT32.decode(reader)
            3 -> try {
              file_source = FileSource.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An enum number with no constant, say 7, leaves file_source at
              // FILE_SOURCE_UNSPECIFIED and stores tag 3 with varint 7 in unknownFields, so
              // re-encoding writes it back unchanged.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return FileInfo(
          file_extension = file_extension,
          file_size = file_size,
          file_source = file_source,
          unknownFields = unknownFields
        )
      }

      // No field of this message is marked as redacted, so redaction only drops unknownFields and
      // keeps extension, size and source.
      override fun redact(`value`: FileInfo): FileInfo = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<FileInfo> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
