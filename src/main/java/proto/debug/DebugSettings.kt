/*
 * Immutable proto3 message holding debug settings: a string-to-int map of experiment overrides,
 * two enum values, two strings, and any unknown fields kept from decoding. The companion ADAPTER
 * turns it into wire bytes and back. Encoding skips every field still at its proto3 default, and
 * encodedSize applies the same checks so the computed size matches the bytes written. Decoding
 * starts each field at that default, overwrites it as matching tags arrive, and gathers
 * unrecognised tags into unknownFields. Equality, hashing and copy cover all five fields plus
 * unknownFields, and CREATOR parcels instances through the same adapter.
 */
package proto.debug

import android.os.Parcelable
import app.companion.ExperimentOverrides
import app.companion.InAppUpdateCondition
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * The map arrives as a plain constructor parameter, not a property, so the class can store a copy
 * of it. Every default here equals the proto3 identity value, which the adapter treats as absent
 * and never writes.
 */
class DebugSettings(
  experiments_overrides: Map<String, Int> = emptyMap(),
  @field:WireField(
    tag = 8,
    adapter = "com.norlazo.mobiletranslator.core.proto.ExperimentOverrides#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "allExperimentOverrides",
    schemaIndex = 1
  )
  val all_experiment_overrides: ExperimentOverrides = ExperimentOverrides.EXPERIMENT_OVERRIDES_UNSPECIFIED,
  @field:WireField(
    tag = 9,
    adapter = "com.norlazo.mobiletranslator.core.proto.InAppUpdateCondition#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "inAppUpdateCondition",
    schemaIndex = 2
  )
  val in_app_update_condition: InAppUpdateCondition = InAppUpdateCondition.DEFAULT,
  @field:WireField(
    tag = 10,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "openTelemetryEndpoint",
    schemaIndex = 3
  )
  val open_telemetry_endpoint: String = "",
  @field:WireField(
    tag = 11,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "experimentationUrl",
    schemaIndex = 4
  )
  val experimentation_url: String = "",
  unknownFields: ByteString = ByteString.EMPTY
) : AndroidMessage<DebugSettings, Nothing>(ADAPTER, unknownFields) {
  /**
   * Unlike tags 8 to 11, this map field has no OMIT_IDENTITY label, so the adapter always calls
   * the map encoder for it. An empty map adds no entries and no bytes.
   */
  @field:WireField(
    tag = 7,
    adapter =
        "com.squareup.wire.ProtoAdapter#INT32",
    jsonName = "experimentsOverrides",
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 0
  )
  /**
   * Stores an immutable copy, so the mutable map built in decode, or a caller's map, cannot change
   * this message afterwards.
   */
  val experiments_overrides: Map<String, Int> = immutableCopyOf("experiments_overrides", experiments_overrides)

  /**
   * Always throws, so new values must be made with copy instead.
   */
  override fun newBuilder(): Nothing = throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * unknownFields take part in the comparison, so two messages with identical known fields but
   * different unrecognised bytes are not equal.
   */
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is DebugSettings) return false
    if (unknownFields != other.unknownFields) return false
    if (experiments_overrides != other.experiments_overrides) return false
    if (all_experiment_overrides != other.all_experiment_overrides) return false
    if (in_app_update_condition != other.in_app_update_condition) return false
    if (open_telemetry_endpoint != other.open_telemetry_endpoint) return false
    if (experimentation_url != other.experimentation_url) return false
    return true
  }

  /**
   * The hash is cached in the base class, with 0 meaning "not yet computed". If the real hash
   * happens to be 0, it is simply recomputed on each call, with the same result. Each field is
   * folded in as result * 37 + fieldHash; for example, partial hashes 2 and 3 combine to 2 * 37 +
   * 3 = 77.
   */
  override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + experiments_overrides.hashCode()
      result = result * 37 + all_experiment_overrides.hashCode()
      result = result * 37 + in_app_update_condition.hashCode()
      result = result * 37 + open_telemetry_endpoint.hashCode()
      result = result * 37 + experimentation_url.hashCode()
      super.hashCode = result
    }
    return result
  }

  /**
   * Only the map is left out when it is empty; the other four fields always appear, and the two
   * strings pass through sanitize before joining. The output reads like
   * DebugSettings{all_experiment_overrides=..., in_app_update_condition=..., ...}.
   */
  override fun toString(): String {
    val result = mutableListOf<String>()
    if (experiments_overrides.isNotEmpty()) result += """experiments_overrides=$experiments_overrides"""
    result += """all_experiment_overrides=$all_experiment_overrides"""
    result += """in_app_update_condition=$in_app_update_condition"""
    result += """open_telemetry_endpoint=${sanitize(open_telemetry_endpoint)}"""
    result += """experimentation_url=${sanitize(experimentation_url)}"""
    return result.joinToString(prefix = "DebugSettings{", separator = ", ", postfix = "}")
  }

  /**
   * Any argument left out keeps the current value. The map goes through the constructor's
   * immutable copy again.
   */
  fun copy(
    experiments_overrides: Map<String, Int> = this.experiments_overrides,
    all_experiment_overrides: ExperimentOverrides = this.all_experiment_overrides,
    in_app_update_condition: InAppUpdateCondition = this.in_app_update_condition,
    open_telemetry_endpoint: String = this.open_telemetry_endpoint,
    experimentation_url: String = this.experimentation_url,
    unknownFields: ByteString = this.unknownFields
  ): DebugSettings = DebugSettings(experiments_overrides, all_experiment_overrides,
      in_app_update_condition, open_telemetry_endpoint, experimentation_url, unknownFields)

  companion object {
    // This one adapter instance is shared by the AndroidMessage superclass, by CREATOR and by all
    // serialisation of this type.
    @JvmField
    val ADAPTER: ProtoAdapter<DebugSettings> = object : ProtoAdapter<DebugSettings>(
      FieldEncoding.LENGTH_DELIMITED, 
      DebugSettings::class, 
      "type.googleapis.com/DebugSettings", 
      Syntax.PROTO_3, 
      null, 
      "debug_settings.proto"
    ) {
      // The map adapter (string keys, int32 values) is built lazily on first use and then reused
      // for tag 7 in sizing, encoding and decoding.
      private val experimentsOverridesAdapter: ProtoAdapter<Map<String, Int>> by lazy {
        newMapAdapter(ProtoAdapter.STRING, ProtoAdapter.INT32)
      }

      // Must count exactly what encode writes: each guarded field is added only when it differs
      // from its default, so an empty string adds nothing.
      override fun encodedSize(value: DebugSettings): Int {
        var size = value.unknownFields.size
        size += experimentsOverridesAdapter.encodedSizeWithTag(7, value.experiments_overrides)
        if (value.all_experiment_overrides != ExperimentOverrides.EXPERIMENT_OVERRIDES_UNSPECIFIED) size += ExperimentOverrides.ADAPTER.encodedSizeWithTag(8, value.all_experiment_overrides)
        if (value.in_app_update_condition != InAppUpdateCondition.DEFAULT) size += InAppUpdateCondition.ADAPTER.encodedSizeWithTag(9, value.in_app_update_condition)
        if (value.open_telemetry_endpoint != "") size += ProtoAdapter.STRING.encodedSizeWithTag(10, value.open_telemetry_endpoint)
        if (value.experimentation_url != "") size += ProtoAdapter.STRING.encodedSizeWithTag(11, value.experimentation_url)
        return size
      }

      // The forward writer emits tags in ascending order, 7 through 11, and appends the preserved
      // unknown bytes last.
      override fun encode(writer: ProtoWriter, value: DebugSettings) {
        experimentsOverridesAdapter.encodeWithTag(writer, 7, value.experiments_overrides)
        if (value.all_experiment_overrides != ExperimentOverrides.EXPERIMENT_OVERRIDES_UNSPECIFIED) ExperimentOverrides.ADAPTER.encodeWithTag(writer, 8, value.all_experiment_overrides)
        if (value.in_app_update_condition != InAppUpdateCondition.DEFAULT) InAppUpdateCondition.ADAPTER.encodeWithTag(writer, 9, value.in_app_update_condition)
        if (value.open_telemetry_endpoint != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.open_telemetry_endpoint)
        if (value.experimentation_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.experimentation_url)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end backwards. Writing unknownFields first
      // and tag 7 last therefore produces the same byte layout as the forward encode above.
      override fun encode(writer: ReverseProtoWriter, value: DebugSettings) {
        writer.writeBytes(value.unknownFields)
        if (value.experimentation_url != "") ProtoAdapter.STRING.encodeWithTag(writer, 11, value.experimentation_url)
        if (value.open_telemetry_endpoint != "") ProtoAdapter.STRING.encodeWithTag(writer, 10, value.open_telemetry_endpoint)
        if (value.in_app_update_condition != InAppUpdateCondition.DEFAULT) InAppUpdateCondition.ADAPTER.encodeWithTag(writer, 9, value.in_app_update_condition)
        if (value.all_experiment_overrides != ExperimentOverrides.EXPERIMENT_OVERRIDES_UNSPECIFIED) ExperimentOverrides.ADAPTER.encodeWithTag(writer, 8, value.all_experiment_overrides)
        experimentsOverridesAdapter.encodeWithTag(writer, 7, value.experiments_overrides)
      }

      // Fields absent from the input keep the same defaults the constructor uses.
      override fun decode(reader: ProtoReader): DebugSettings {
        val experiments_overrides = mutableMapOf<String, Int>()
        var all_experiment_overrides: ExperimentOverrides = ExperimentOverrides.EXPERIMENT_OVERRIDES_UNSPECIFIED
        var in_app_update_condition: InAppUpdateCondition = InAppUpdateCondition.DEFAULT
        var open_telemetry_endpoint: String = ""
        var experimentation_url: String = ""
        // forEachTag reads tags until the end of the message and returns the bytes recorded for
        // unrecognised ones.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // Each tag-7 record decodes to map entries that are merged in. Repeated records
            // accumulate, and a later duplicate key overwrites the earlier value.
            7 -> experiments_overrides += experimentsOverridesAdapter.decode(reader)
            // An enum number with no matching constant does not fail decoding. The field stays at
            // its default, and the raw number is kept as an unknown varint under tag 8. For
            // example, an unmapped value 42 leaves UNSPECIFIED here and re-encodes as 42 under tag
            // 8.
            8 -> try { all_experiment_overrides = ExperimentOverrides.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
            9 -> try { in_app_update_condition = InAppUpdateCondition.ADAPTER.decode(reader) } catch (e: ProtoAdapter.EnumConstantNotFoundException) { reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong()) }
            // For a repeated scalar tag, the last occurrence wins.
            10 -> open_telemetry_endpoint = ProtoAdapter.STRING.decode(reader)
            11 -> experimentation_url = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // The mutable map is safe to pass here because the constructor copies it.
        return DebugSettings(
          experiments_overrides = experiments_overrides,
          all_experiment_overrides = all_experiment_overrides,
          in_app_update_condition = in_app_update_condition,
          open_telemetry_endpoint = open_telemetry_endpoint,
          experimentation_url = experimentation_url,
          unknownFields = unknownFields
        )
      }

      // Redaction clears only the unknown bytes; all known fields, including both strings, are
      // kept unchanged.
      override fun redact(value: DebugSettings): DebugSettings = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcelling writes and reads the protobuf encoding produced by ADAPTER.
    @JvmField
    val CREATOR: Parcelable.Creator<DebugSettings> = AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L
  }
}
