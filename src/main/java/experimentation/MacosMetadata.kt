/*
 * Models a proto3 message with a single AppExperimentType field under tag 1, plus raw bytes for
 * fields it does not recognise. Its ADAPTER leaves the field off the wire while it holds
 * APP_EXPERIMENT_TYPE_UNSPECIFIED, so a default message encodes to just its unknown bytes, and
 * decoding an absent field yields that same default. Parcelable support via CREATOR and the Wire
 * message base class both route through this adapter.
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

public class MacosMetadata(
  type: AppExperimentType = AppExperimentType.APP_EXPERIMENT_TYPE_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<MacosMetadata, Nothing>(ADAPTER, unknownFields) {

  @field:WireField(
    tag = 1,
    adapter = "com.norlazo.mobiletranslator.dap.experimentation.AppExperimentType#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  /**
   * The OMIT_IDENTITY label marks the default constant as the value left off the wire, which the
   * adapter's checks below carry out.
   */
  public val type: AppExperimentType = type

  public fun copy(type: AppExperimentType = this.type, unknownFields: ByteString =
      this.unknownFields): MacosMetadata = MacosMetadata(type, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is MacosMetadata) return false
    if (unknownFields != other.unknownFields) return false
    if (type != other.type) return false
    return true
  }

  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      // Hash is the unknownFields hash times 37 plus the enum's hash. It is stored in the
      // inherited field once computed, and 0 there means not yet computed.
      result = result * 37 + type.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // The type is printed even when it is the default, giving
    // MacosMetadata{type=APP_EXPERIMENT_TYPE_UNSPECIFIED}.
    result += """type=$type"""
    return result.joinToString(prefix = "MacosMetadata{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<MacosMetadata> = object : ProtoAdapter<MacosMetadata>(
      FieldEncoding.LENGTH_DELIMITED, 
      MacosMetadata::class, 
      "type.googleapis.com/deepl.pb.analytics.experimentation.MacosMetadata", 
      PROTO_3, 
      null, 
      "experimentation/common.proto"
    ) {
      public override fun encodedSize(`value`: MacosMetadata): Int {
        var size = value.unknownFields.size
        // Mirrors encode: the default type costs no bytes, so for such a message the size equals
        // unknownFields.size.
        if (value.type != AppExperimentType.APP_EXPERIMENT_TYPE_UNSPECIFIED) size +=
            AppExperimentType.ADAPTER.encodedSizeWithTag(1, value.type)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: MacosMetadata) {
        if (value.type != AppExperimentType.APP_EXPERIMENT_TYPE_UNSPECIFIED)
            AppExperimentType.ADAPTER.encodeWithTag(writer, 1, value.type)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: MacosMetadata) {
        writer.writeBytes(value.unknownFields)
        // The unknown bytes come first here because the reverse writer builds its output from the
        // end.
        if (value.type != AppExperimentType.APP_EXPERIMENT_TYPE_UNSPECIFIED)
            AppExperimentType.ADAPTER.encodeWithTag(writer, 1, value.type)
      }

      public override fun decode(reader: ProtoReader): MacosMetadata {
        var type: AppExperimentType = AppExperimentType.APP_EXPERIMENT_TYPE_UNSPECIFIED
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A later tag 1 overwrites an earlier one. If the number has no AppExperimentType
            // constant, the enum adapter throws and the raw number is kept as a VARINT unknown
            // field instead. In that case type keeps its earlier value (UNSPECIFIED if nothing
            // came before), and re-encoding still writes the number.
            1 -> try {
              type = AppExperimentType.ADAPTER.decode(reader)
            } catch (e: EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            else -> reader.readUnknownField(tag)
          }
        }
        return MacosMetadata(
          type = type,
          unknownFields = unknownFields
        )
      }

      // Redaction keeps type and only clears the unknown bytes.
      public override fun redact(`value`: MacosMetadata): MacosMetadata = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    public val CREATOR: Parcelable.Creator<MacosMetadata> = AndroidMessage.newCreator(ADAPTER)
  }
}
