/*
 * Carries a tenant, an instance id and a list of the client's Experiment messages as one proto3
 * request, with adapter-based encoding, decoding and parcel support. ADAPTER omits tenant_id when
 * unspecified and instance_id when empty, writes each list element as its own tag-2 record, and on
 * decode appends every tag-2 record in arrival order. Unknown tags, and tenant numbers that have
 * no TenantId constant, are kept in unknownFields so re-encoding still carries them.
 */
package experimentation

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.immutableCopyOf
import com.squareup.wire.`internal`.redactElements
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

class ExperimentsRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.norlazo.mobiletranslator.dap.experimentation.TenantID#ADAPTER",
    jsonName = "tenantId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val tenant_id: TenantId = TenantId.TENANT_ID_UNSPECIFIED,
  client_experiments: List<Experiment> = emptyList(),
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "instanceId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val instance_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ExperimentsRequest, Nothing>(ADAPTER, unknownFields) {
  /**
   * Stores an unmodifiable copy via immutableCopyOf, so later changes to the caller's list reach
   * neither this message nor its cached hashCode.
   */
  @field:WireField(
    tag = 2,
    adapter = "com.norlazo.mobiletranslator.dap.experimentation.Experiment#ADAPTER",
    jsonName = "clientExperiments",
    label = WireField.Label.REPEATED,
    schemaIndex = 1,
  )
  val client_experiments: List<Experiment> = immutableCopyOf("client_experiments", client_experiments)

  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * List equality is element-wise and order-sensitive, so the same experiments in a different
   * order make two requests unequal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ExperimentsRequest) return false
    if (unknownFields != other.unknownFields) return false
    if (tenant_id != other.tenant_id) return false
    if (client_experiments != other.client_experiments) return false
    if (instance_id != other.instance_id) return false
    return true
  }

  /**
   * Cached in the same way as Experiment.hashCode; the list term hashes every element, which uses
   * each Experiment's own cached hash.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + tenant_id.hashCode()
      result = result * 37 + client_experiments.hashCode()
      result = result * 37 + instance_id.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * client_experiments is printed only when non-empty, while tenant_id and instance_id always
   * appear.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """tenant_id=$tenant_id"""
    if (client_experiments.isNotEmpty()) result += """client_experiments=$client_experiments"""
    result += """instance_id=${sanitize(instance_id)}"""
    return result.joinToString(prefix = "ExperimentsRequest{", separator = ", ", postfix = "}")
  }

  /**
   * A list passed here goes through the constructor again, so it is copied just as at
   * construction.
   */
  fun copy(
    tenant_id: TenantId = this.tenant_id,
    client_experiments: List<Experiment> = this.client_experiments,
    instance_id: String = this.instance_id,
    unknownFields: ByteString = this.unknownFields,
  ): ExperimentsRequest = ExperimentsRequest(tenant_id, client_experiments, instance_id, unknownFields)

  companion object {
    @JvmField
    val ADAPTER: ProtoAdapter<ExperimentsRequest> = object : ProtoAdapter<ExperimentsRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      ExperimentsRequest::class, 
      "type.googleapis.com/deepl.pb.analytics.experimentation.ExperimentsRequest", 
      Syntax.PROTO_3, 
      null, 
      "experimentation/public.proto"
    ) {
      override fun encodedSize(`value`: ExperimentsRequest): Int {
        var size = value.unknownFields.size
        if (value.tenant_id != TenantId.TENANT_ID_UNSPECIFIED) size += TenantId.ADAPTER.encodedSizeWithTag(1, value.tenant_id)
        // No emptiness check is needed: an empty list adds 0 bytes, and each element costs its
        // tag, a length prefix and its own encoded size.
        size += Experiment.ADAPTER.asRepeated().encodedSizeWithTag(2, value.client_experiments)
        if (value.instance_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3, value.instance_id)
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: ExperimentsRequest) {
        if (value.tenant_id != TenantId.TENANT_ID_UNSPECIFIED)
            TenantId.ADAPTER.encodeWithTag(writer, 1, value.tenant_id)
        Experiment.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.client_experiments)
        if (value.instance_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.instance_id)
        writer.writeBytes(value.unknownFields)
      }

      // Writes in reverse tag order because the reverse writer prepends, which gives the same
      // bytes as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: ExperimentsRequest) {
        writer.writeBytes(value.unknownFields)
        if (value.instance_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.instance_id)
        Experiment.ADAPTER.asRepeated().encodeWithTag(writer, 2, value.client_experiments)
        if (value.tenant_id != TenantId.TENANT_ID_UNSPECIFIED)
            TenantId.ADAPTER.encodeWithTag(writer, 1, value.tenant_id)
      }

      override fun decode(reader: ProtoReader): ExperimentsRequest {
        var tenantId: TenantId = TenantId.TENANT_ID_UNSPECIFIED
        // A mutable list is fine here because the constructor copies it into an unmodifiable one.
        val client_experiments = mutableListOf<Experiment>()
        var instance_id: kotlin.String = ""
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A number with no TenantId constant does not fail the decode. tenant_id stays
            // unspecified and the raw number is kept as an unknown varint, so re-encoding still
            // carries it.
            1 -> try {
              tenantId = TenantId.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // Each tag-2 record is a whole nested Experiment, so its metadata oneof and its own
            // unknown tags are handled inside Experiment.ADAPTER.
            2 -> client_experiments.add(Experiment.ADAPTER.decode(reader))
            3 -> instance_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ExperimentsRequest(
          tenant_id = tenantId,
          client_experiments = client_experiments,
          instance_id = instance_id,
          unknownFields = unknownFields
        )
      }

      // Unlike Experiment.redact, this also reaches nested values: every list element loses its
      // unknownFields, while tenant_id and instance_id are kept.
      override fun redact(`value`: ExperimentsRequest): ExperimentsRequest = value.copy(
        client_experiments = value.client_experiments.redactElements(Experiment.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcels reuse ADAPTER, so decode's handling of unknown tenant numbers also applies when
    // reading from a Parcel.
    @JvmField
    val CREATOR: Parcelable.Creator<ExperimentsRequest> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
