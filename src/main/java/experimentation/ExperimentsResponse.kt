/*
 * Models a proto3 response message that carries a repeated list of Experiment entries and keeps
 * any unrecognised wire fields as raw bytes. The companion ADAPTER does all the binary work:
 * decode reads tags from a ProtoReader into a new instance, while encodedSize and both encode
 * overloads write the list under tag 1 alongside the unknown bytes. The same adapter backs
 * Parcelable support through CREATOR, and equals and hashCode cover both the list and the unknown
 * bytes.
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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import okio.ByteString

public class ExperimentsResponse(
  client_experiments: List<Experiment> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ExperimentsResponse, Nothing>(ADAPTER, unknownFields) {

  @field:WireField(
    tag = 1,
    adapter = "com.norlazo.mobiletranslator.dap.experimentation.Experiment#ADAPTER",
    label = WireField.Label.REPEATED,
    jsonName = "clientExperiments",
    schemaIndex = 0,
  )
  /**
   * immutableCopyOf keeps the list in a form that callers cannot modify through this property, so
   * the message stays fixed after construction.
   */
  public val client_experiments: List<Experiment> = immutableCopyOf("client_experiments",
      client_experiments)

  /**
   * Arguments left out reuse this instance's values, so copy(unknownFields = ByteString.EMPTY)
   * keeps the same experiments and drops only the unknown bytes.
   */
  public fun copy(
    client_experiments: List<Experiment> = this.client_experiments,
    unknownFields: ByteString = this.unknownFields,
  ): ExperimentsResponse = ExperimentsResponse(client_experiments, unknownFields)

  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ExperimentsResponse) return false
    if (unknownFields != other.unknownFields) return false
    if (client_experiments != other.client_experiments) return false
    return true
  }

  public override fun hashCode(): Int {
    // The hash is cached in the inherited hashCode field, where 0 means not yet computed, so a
    // result that really is 0 gets recomputed on every call.
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + client_experiments.hashCode()
      hashCode = result
    }
    return result
  }

  public override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  public override fun toString(): String {
    val result = mutableListOf<String>()
    // An empty list is left out, so such a message prints as ExperimentsResponse{}.
    if (client_experiments.isNotEmpty()) result += """client_experiments=$client_experiments"""
    return result.joinToString(prefix = "ExperimentsResponse{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ExperimentsResponse> = object :
        ProtoAdapter<ExperimentsResponse>(
      FieldEncoding.LENGTH_DELIMITED, 
      ExperimentsResponse::class, 
      "type.googleapis.com/deepl.pb.analytics.experimentation.ExperimentsResponse", 
      PROTO_3, 
      null, 
      "experimentation/public.proto"
    ) {
      public override fun encodedSize(`value`: ExperimentsResponse): Int {
        var size = value.unknownFields.size
        size += Experiment.ADAPTER.asRepeated().encodedSizeWithTag(1, value.client_experiments)
        return size
      }

      public override fun encode(writer: ProtoWriter, `value`: ExperimentsResponse) {
        Experiment.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.client_experiments)
        writer.writeBytes(value.unknownFields)
      }

      public override fun encode(writer: ReverseProtoWriter, `value`: ExperimentsResponse) {
        // The reverse writer fills its buffer from the end, so the unknown bytes go in first in
        // order to land after the tag 1 entries, matching the forward encode.
        writer.writeBytes(value.unknownFields)
        Experiment.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.client_experiments)
      }

      public override fun decode(reader: ProtoReader): ExperimentsResponse {
        val client_experiments = mutableListOf<Experiment>()
        // forEachTag returns the collected unknown-field bytes. Each tag 1 occurrence appends one
        // decoded Experiment, so three separate tag 1 entries on the wire yield a list of three
        // elements.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> client_experiments.add(Experiment.ADAPTER.decode(reader))
            else -> reader.readUnknownField(tag)
          }
        }
        return ExperimentsResponse(
          client_experiments = client_experiments,
          unknownFields = unknownFields
        )
      }

      // Each experiment is redacted through its own adapter, and the unknown bytes are dropped.
      public override fun redact(`value`: ExperimentsResponse): ExperimentsResponse =
          value.copy(
        client_experiments = value.client_experiments.redactElements(Experiment.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    private const val serialVersionUID: Long = 0L

    @JvmField
    public val CREATOR: Parcelable.Creator<ExperimentsResponse> = AndroidMessage.newCreator(ADAPTER)
  }
}
