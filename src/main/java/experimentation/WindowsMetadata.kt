/*
 * Holds one AppExperimentType value under tag 1 and keeps unrecognised wire fields as raw bytes,
 * in a proto3 message whose encoding all flows through the companion ADAPTER. A type of
 * APP_EXPERIMENT_TYPE_UNSPECIFIED is not written, so decoding a message with no tag 1 gives back
 * that same constant. Equals and hashCode compare both the type and the unknown bytes, and CREATOR
 * reuses the adapter for Parcel transfer.
 */
package experimentation

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import okio.ByteString

public class WindowsMetadata(
  type: AppExperimentType = AppExperimentType.APP_EXPERIMENT_TYPE_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<WindowsMetadata, Nothing>(ADAPTER, unknownFields) {

  @field:WireField(
    tag = 1,
    adapter = "com.norlazo.mobiletranslator.dap.experimentation.AppExperimentType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  /**
   * Because the field carries OMIT_IDENTITY, the default constant also stands for absent on the
   * wire.
   */
  public val type: AppExperimentType = type

  public fun copy(type: AppExperimentType = this.type, unknownFields: ByteString =
      this.unknownFields): WindowsMetadata = WindowsMetadata(type, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    // The class check comes first, so a MacosMetadata with the same type and bytes is never equal
    // to this one.
    if (other !is WindowsMetadata) return false
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + type.hashCode()
      // Caching stores the hash in the inherited field. A computed value of 0 cannot be told apart
      // from not cached, so it gets recomputed.
      hashCode = result
    }
    return result
  }

  /**
   * Builders always throw here, so build changed values with copy instead.
   */
  public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """type=$type"""
    return result.joinToString(prefix = "WindowsMetadata{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<WindowsMetadata> = object :
        ProtoAdapter<WindowsMetadata>(
      FieldEncoding.LENGTH_DELIMITED, 
      WindowsMetadata::class, 
      "type.googleapis.com/deepl.pb.analytics.experimentation.WindowsMetadata", 
      PROTO_3, 
      null, 
      "experimentation/common.proto"
    ) {
      public override fun encodedSize(`value`: WindowsMetadata): Int {
        var size = value.unknownFields.size
        // Only a non-default type adds bytes (the tag plus its varint) on top of the unknown
        // bytes.
        if (value.type != AppExperimentType.APP_EXPERIMENT_TYPE_UNSPECIFIED) size +=
            AppExperimentType.ADAPTER.encodedSizeWithTag(1, value.type)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: WindowsMetadata) {
        if (value.type != AppExperimentType.APP_EXPERIMENT_TYPE_UNSPECIFIED)
            AppExperimentType.ADAPTER.encodeWithTag(writer, 1, value.type)
        // The unknown bytes follow the known field, which keeps fields this schema lacks when the
        // message is sent on again.
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: WindowsMetadata) {
        // Reverse writing starts from the end, so writing the unknown bytes first places them
        // last, as the forward encode does.
        writer.writeBytes(value.unknownFields)
        if (value.type != AppExperimentType.APP_EXPERIMENT_TYPE_UNSPECIFIED)
            AppExperimentType.ADAPTER.encodeWithTag(writer, 1, value.type)
      }

      public override fun decode(reader: ProtoReader): WindowsMetadata {
        var type: AppExperimentType = AppExperimentType.APP_EXPERIMENT_TYPE_UNSPECIFIED
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // With repeated tag 1 entries, the last one ends up in type. A number with no matching
            // constant makes the enum adapter throw, and the catch stores it as a VARINT unknown
            // field so it survives re-encoding, while type stays at its prior value.
            1 -> try {
              type = AppExperimentType.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return WindowsMetadata(
          type = type,
          unknownFields = unknownFields
        )
      }

      // Keeps type and drops the unknown bytes.
      public override fun redact(`value`: WindowsMetadata): WindowsMetadata = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    public val CREATOR: Parcelable.Creator<WindowsMetadata> = AndroidMessage.newCreator(ADAPTER)
  }
}
