/*
 * Holds one experiment assignment as an immutable proto3 message and converts it to and from the
 * protobuf wire format and Android parcels. The companion ADAPTER does the work: sizing and both
 * encode methods skip any scalar equal to its zero or empty default, and decode rebuilds an
 * instance field by field while keeping unrecognised tags as unknownFields. The
 * experiment_metadata oneof is resolved through the MetadataKey entries in keys, each tying a tag
 * to its adapter. hashCode caches its result, which stays valid because every property is a val.
 */
package experimentation

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.OneOf
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.`internal`.sanitize
import okio.ByteString

/**
 * Fields marked OMIT_IDENTITY are left off the wire at 0 or the empty string, so a decoded message
 * cannot tell an explicit zero from an unset field; experiment_metadata holds at most one metadata
 * message, or null for none.
 */
class Experiment(
  /**
   * Unique identifier of the experiment
   */
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val id: Int = 0,
  /**
   * Name of the experiment
   */
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val name: String = "",
  /**
   * Assigned variant
   */
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  val variant: Int = 0,
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  val breakout: Int = 0,
  val experiment_metadata: OneOf<Experiment.MetadataKey<*>, *>? = null,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<Experiment, Nothing>(ADAPTER, unknownFields) {
  /**
   * Always throws, so changed instances must be made with copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is Experiment) return false
    if (unknownFields != other.unknownFields) return false
    if (id != other.id) return false
    if (name != other.name) return false
    if (variant != other.variant) return false
    if (breakout != other.breakout) return false
    if (experiment_metadata != other.experiment_metadata) return false
    return true
  }

  /**
   * Computed once and cached in the inherited hashCode field; 0 means not yet computed, so a
   * combination that really comes out as 0 is recomputed on every call.
   */
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + variant.hashCode()
      result = result * 37 + breakout.hashCode()
      result = result * 37 + (experiment_metadata?.hashCode() ?: 0)
      hashCode = result
    }
    return result
  }

  /**
   * Scalars are printed even at their defaults, while experiment_metadata appears only when set.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """id=$id"""
    result += """name=${sanitize(name)}"""
    result += """variant=$variant"""
    result += """breakout=$breakout"""
    if (experiment_metadata != null) result += """experiment_metadata=$experiment_metadata"""
    return result.joinToString(prefix = "Experiment{", separator = ", ", postfix = "}")
  }

  fun copy(
    id: Int = this.id,
    name: String = this.name,
    variant: Int = this.variant,
    breakout: Int = this.breakout,
    experiment_metadata: OneOf<Experiment.MetadataKey<*>, *>? = this.experiment_metadata,
    unknownFields: ByteString = this.unknownFields,
  ): Experiment = Experiment(id, name, variant, breakout, experiment_metadata, unknownFields)

  /**
   * Binds a oneof tag and name to the adapter for its value type; decode reads exactly one value
   * with that adapter and wraps it with this key through create.
   */
  class MetadataKey<T>(
    tag: Int,
    adapter: ProtoAdapter<T>,
    declaredName: String,
  ) : OneOf.Key<T>(tag, adapter, declaredName) {
    fun create(value: T): OneOf<MetadataKey<T>, T> = OneOf(this, value)

    fun decode(reader: ProtoReader): OneOf<MetadataKey<T>, T> = create(adapter.decode(reader))
  }

  companion object {
    /**
     * Tags 100 and 101 are the only oneof members, and decode finds them only by scanning keys, so
     * a new member must be added to that set too.
     */
    private val MACOS_METADATA_KEY = MetadataKey(
      100,
      MacosMetadata.ADAPTER,
      "macos_metadata"
    )

    private val WINDOWS_METADATA_KEY = MetadataKey(
      101,
      WindowsMetadata.ADAPTER,
      "windows_metadata"
    )

    /**
     * Keys of the experiment_metadata oneof.
     */
    val keys: Set<MetadataKey<*>> = setOf(
      MACOS_METADATA_KEY,
      WINDOWS_METADATA_KEY,
    )

    @JvmField
    val ADAPTER: ProtoAdapter<Experiment> = object : ProtoAdapter<Experiment>(
      FieldEncoding.LENGTH_DELIMITED, 
      Experiment::class, 
      "type.googleapis.com/deepl.pb.analytics.experimentation.Experiment", 
      Syntax.PROTO_3, 
      null, 
      "experimentation/common.proto"
    ) {
      // Must agree with encode byte for byte; for example, id=5 with everything else at its
      // default gives 2 bytes, one tag byte for field 1 plus one varint byte for 5.
      override fun encodedSize(`value`: Experiment): Int {
        var size = value.unknownFields.size
        if (value.id != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(1, value.id)
        if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
        if (value.variant != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(3, value.variant)
        if (value.breakout != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(4, value.breakout)
        if (value.experiment_metadata != null) size += value.experiment_metadata.encodedSizeWithTag()
        return size
      }

      override fun encode(writer: ProtoWriter, `value`: Experiment) {
        if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.id)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.variant != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.variant)
        if (value.breakout != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.breakout)
        value.experiment_metadata?.encodeWithTag(writer)
        writer.writeBytes(value.unknownFields)
      }

      // The reverse writer fills its buffer from the end, so writing unknownFields first and id
      // last gives the same byte order as the forward encode.
      override fun encode(writer: ReverseProtoWriter, `value`: Experiment) {
        writer.writeBytes(value.unknownFields)
        value.experiment_metadata?.encodeWithTag(writer)
        if (value.breakout != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.breakout)
        if (value.variant != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 3, value.variant)
        if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
        if (value.id != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 1, value.id)
      }

      override fun decode(reader: ProtoReader): Experiment {
        var id: kotlin.Int = 0
        var name: kotlin.String = ""
        var variant: kotlin.Int = 0
        var breakout: kotlin.Int = 0
        var experimentMetadata: OneOf<Experiment.MetadataKey<*>, *>? = null
        // Fields may arrive in any order or repeat; a repeated scalar tag keeps its last value,
        // and each oneof tag replaces any earlier experimentMetadata.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> id = ProtoAdapter.UINT32.decode(reader)
            2 -> name = ProtoAdapter.STRING.decode(reader)
            3 -> variant = ProtoAdapter.UINT32.decode(reader)
            4 -> breakout = ProtoAdapter.UINT32.decode(reader)
            else -> {
              for (key in keys) {
                if (tag == key.tag) {
                  experimentMetadata = key.decode(reader)
                  // Ends handling of this tag only, skipping readUnknownField below so the field
                  // is neither read twice nor kept as unknown.
                  return@forEachTag Unit
                }
              }
              // Any tag outside 1 to 4, 100 and 101 is read and saved into the returned
              // unknownFields, so re-encoding keeps it.
              reader.readUnknownField(tag)
            }
          }
        }
        return Experiment(
          id = id,
          name = name,
          variant = variant,
          breakout = breakout,
          experiment_metadata = experimentMetadata,
          unknownFields = unknownFields
        )
      }

      // Drops only the unknown bytes; id, name, variant, breakout and the metadata oneof are kept
      // unchanged.
      override fun redact(`value`: Experiment): Experiment = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parcel support goes through ADAPTER, so a parcel holds the same encoding as the protobuf
     * form.
     */
    @JvmField
    val CREATOR: Parcelable.Creator<Experiment> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
