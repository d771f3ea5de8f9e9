/*
 * Records the outcome of a file selection: an optional nested FileInfo and a FileSelectionResult.
 * The companion ADAPTER encodes and decodes it as a proto3 message. It hands tag 1 to
 * FileInfo.ADAPTER and tag 2 to FileSelectionResult.ADAPTER, and omits each field while it holds
 * its default (null or FILE_SELECTION_RESULT_UNSPECIFIED). Tags it does not recognise are kept in
 * unknownFields, and redact also redacts the nested FileInfo. CREATOR builds Parcelable support on
 * top of the same adapter.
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

// Information on selected file
class FileSelectionData(
  @field:WireField(
    tag = 1,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.FileInfo#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "infoFile",
    schemaIndex = 0,
  )
  val info_file: com.norlazo.mobiletranslator.dap.proto.android.FileInfo? = null,
  @field:WireField(
    tag = 2,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.FileSelectionResult#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "fileSelectionResult",
    schemaIndex = 1,
  )
  val file_selection_result: FileSelectionResult = FileSelectionResult.FILE_SELECTION_RESULT_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<FileSelectionData, Nothing>(ADAPTER, unknownFields) {
  /**
   * info_file is compared with FileInfo.equals, so the nested message's unknownFields count too.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is FileSelectionData) return false
    if (unknownFields != other.unknownFields) return false
    if (info_file != other.info_file) return false
    if (file_selection_result != other.file_selection_result) return false
    return true
  }

  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // A missing info_file contributes 0; the combined hash is cached in the inherited hashCode
      // field, with 0 meaning not yet computed.
      result = result * 37 + (info_file?.hashCode() ?: 0)
      result = result * 37 + file_selection_result.hashCode()
      hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // A null info_file is left out of the text entirely, while the result is always shown, even
    // when unspecified.
    if (info_file != null) result += """info_file=$info_file"""
    result += """file_selection_result=$file_selection_result"""
    return result.joinToString(prefix = "FileSelectionData{", separator = ", ", postfix = "}")
  }

  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.ERROR,
  )
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Copies share the same FileInfo instance unless a new one is passed, and FileInfo is immutable,
   * so the sharing is not visible.
   */
  fun copy(
    info_file: com.norlazo.mobiletranslator.dap.proto.android.FileInfo? = this.info_file,
    file_selection_result: FileSelectionResult = this.file_selection_result,
    unknownFields: ByteString = this.unknownFields,
  ): FileSelectionData = FileSelectionData(info_file, file_selection_result, unknownFields)

  companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<FileSelectionData> = object : ProtoAdapter<FileSelectionData>(
      FieldEncoding.LENGTH_DELIMITED, 
      FileSelectionData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.FileSelectionData", 
      Syntax.PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      override fun encodedSize(`value`: FileSelectionData): Int {
        var size = value.unknownFields.size
        // The nested message is written length-delimited, so its own encodedSize feeds this count.
        // An empty but non-null FileInfo still costs a tag byte and a zero length, two bytes in
        // all, while null costs nothing.
        if (value.info_file != null) size += FileInfo.ADAPTER.encodedSizeWithTag(1, value.info_file)
        if (value.file_selection_result != FileSelectionResult.FILE_SELECTION_RESULT_UNSPECIFIED)
            size += FileSelectionResult.ADAPTER.encodedSizeWithTag(2, value.file_selection_result)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: FileSelectionData) {
        if (value.info_file != null) FileInfo.ADAPTER.encodeWithTag(writer, 1, value.info_file)
        if (value.file_selection_result != FileSelectionResult.FILE_SELECTION_RESULT_UNSPECIFIED)
            FileSelectionResult.ADAPTER.encodeWithTag(writer, 2, value.file_selection_result)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, `value`: FileSelectionData) {
        // Written back to front: unknownFields, then tag 2, then tag 1, so the finished bytes
        // match the forward encode order.
        writer.writeBytes(value.unknownFields)
        if (value.file_selection_result != FileSelectionResult.FILE_SELECTION_RESULT_UNSPECIFIED)
            FileSelectionResult.ADAPTER.encodeWithTag(writer, 2, value.file_selection_result)
        if (value.info_file != null) FileInfo.ADAPTER.encodeWithTag(writer, 1, value.info_file)
      }

      override fun decode(reader: ProtoReader): FileSelectionData {
        var info_file: com.norlazo.mobiletranslator.dap.proto.android.FileInfo? = null
        var file_selection_result: FileSelectionResult = FileSelectionResult.FILE_SELECTION_RESULT_UNSPECIFIED
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If tag 1 appears more than once, the last occurrence replaces the earlier one rather
            // than being merged with it.
            1 -> info_file = FileInfo.ADAPTER.decode(reader)
            2 -> try {
              file_selection_result = FileSelectionResult.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // An unknown result number, for example 9, keeps file_selection_result at
              // FILE_SELECTION_RESULT_UNSPECIFIED and is stored as varint tag 2 in unknownFields
              // for re-encoding.
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return FileSelectionData(
          info_file = info_file,
          file_selection_result = file_selection_result,
          unknownFields = unknownFields
        )
      }

      // Redaction reaches into the nested FileInfo, which itself only loses its unknown fields,
      // and clears this message's own unknownFields; the result value is kept.
      override fun redact(`value`: FileSelectionData): FileSelectionData = value.copy(
        info_file = value.info_file?.let(FileInfo.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    @JvmField
    public val CREATOR: Parcelable.Creator<FileSelectionData> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
