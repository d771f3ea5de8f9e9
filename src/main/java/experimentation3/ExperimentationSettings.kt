/*
 * Holds experimentation state as an immutable proto3 Wire message that can also travel through
 * Android parcels. The state is a list of client experiments, a string-to-int override map, an
 * override enum, a URL and two flags. The companion ADAPTER owns every byte-level step: size,
 * forward and reverse encoding, decoding and redaction. CREATOR reuses that adapter, so parcels
 * carry the same protobuf bytes. Scalar fields equal to their defaults are never written and come
 * back as those defaults, so a default-valued field and an absent one are indistinguishable after
 * a round trip. Tags this class does not model are kept in unknownFields and written back on
 * encode.
 */
package experimentation3

import android.os.Parcelable
import app.companion.ExperimentOverrides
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
import experimentation.Experiment
import okio.ByteString

class ExperimentationSettings(
  client_experiments: List<Experiment> = emptyList(),
  experiments_overrides: Map<String, Int> = emptyMap(),
  @WireField(
    adapter = "com.norlazo.mobiletranslator.core.proto.ExperimentOverrides#ADAPTER",
    schemaIndex = 2,
    tag = 3,
    jsonName = "allExperimentOverrides",
    label = WireField.Label.OMIT_IDENTITY,
  )
  val all_experiment_overrides: ExperimentOverrides =
    ExperimentOverrides.EXPERIMENT_OVERRIDES_UNSPECIFIED,
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    schemaIndex = 3,
    tag = 4,
    jsonName = "experimentationUrl",
    label = WireField.Label.OMIT_IDENTITY,
  )
  val experimentation_url: String = "",
  /**
   * True if experimentation settings were written at least once.
   */
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 4,
    tag = 5,
    jsonName = "settingsWereWrittenOnce",
    label = WireField.Label.OMIT_IDENTITY,
  )
  val settings_were_written_once: Boolean = false,
  @WireField(
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    schemaIndex = 5,
    tag = 6,
    jsonName = "wereExperimentsDownloaded",
    label = WireField.Label.OMIT_IDENTITY,
  )
  val were_experiments_downloaded: Boolean = false,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ExperimentationSettings, Nothing>(ADAPTER, unknownFields) {
  @WireField(
    adapter = "com.norlazo.mobiletranslator.dap.experimentation.Experiment#ADAPTER",
    schemaIndex = 0,
    tag = 1,
    jsonName = "clientExperiments",
    label = WireField.Label.REPEATED,
  )
  /**
   * The constructor parameter is copied into an immutable list, so later changes to the caller's
   * list cannot alter this message.
   */
  val client_experiments: List<Experiment> = immutableCopyOf("client_experiments", client_experiments)

  @WireField(
    keyAdapter = "com.squareup.wire.ProtoAdapter#STRING",
    adapter = "com.squareup.wire.ProtoAdapter#INT32",
    schemaIndex = 1,
    tag = 2,
    jsonName = "experimentsOverrides",
  )
  /**
   * Copied the same way as the list; on the wire each entry is a separate tag-2 key/value record,
   * not one block.
   */
  val experiments_overrides: Map<String, Int> =
      immutableCopyOf("experiments_overrides", experiments_overrides)

  /**
   * Always throws, so new instances must come from copy or the constructor.
   */
  public override fun newBuilder(): Nothing {
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")
  }

  /**
   * unknownFields takes part in the comparison, so two messages with identical known fields but
   * different retained unknown bytes are not equal.
   */
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ExperimentationSettings) return false
    if (unknownFields != other.unknownFields) return false
    if (client_experiments != other.client_experiments) return false
    if (experiments_overrides != other.experiments_overrides) return false
    if (all_experiment_overrides != other.all_experiment_overrides) return false
    if (experimentation_url != other.experimentation_url) return false
    if (settings_were_written_once != other.settings_were_written_once) return false
    if (were_experiments_downloaded != other.were_experiments_downloaded) return false
    return true
  }

  /**
   * The result is cached in the inherited hashCode field, with 0 meaning not yet computed; a
   * message whose hash really is 0 is recomputed on each call.
   */
  public override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + client_experiments.hashCode()
      result = result * 37 + experiments_overrides.hashCode()
      result = result * 37 + all_experiment_overrides.hashCode()
      result = result * 37 + experimentation_url.hashCode()
      result = result * 37 + settings_were_written_once.hashCode()
      result = result * 37 + were_experiments_downloaded.hashCode()
      hashCode = result
    }
    return result
  }

  /**
   * The empty list and map are left out, but the other four fields always appear even at defaults;
   * the URL goes through sanitize and unknownFields is never printed.
   */
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (client_experiments.isNotEmpty()) result += """client_experiments=$client_experiments"""
    if (experiments_overrides.isNotEmpty()) result += """experiments_overrides=$experiments_overrides"""
    result += """all_experiment_overrides=$all_experiment_overrides"""
    result += """experimentation_url=${sanitize(experimentation_url)}"""
    result += """settings_were_written_once=$settings_were_written_once"""
    result += """were_experiments_downloaded=$were_experiments_downloaded"""
    return result.joinToString(prefix = "ExperimentationSettings{", separator = ", ", postfix = "}")
  }

  /**
   * Every argument defaults to the current value, and the result goes through the constructor, so
   * the list and map are copied again.
   */
  public fun copy(
    client_experiments: List<Experiment> = this.client_experiments,
    experiments_overrides: Map<String, Int> = this.experiments_overrides,
    all_experiment_overrides: ExperimentOverrides = this.all_experiment_overrides,
    experimentation_url: String = this.experimentation_url,
    settings_were_written_once: Boolean = this.settings_were_written_once,
    were_experiments_downloaded: Boolean = this.were_experiments_downloaded,
    unknownFields: ByteString = this.unknownFields,
  ): ExperimentationSettings = ExperimentationSettings(client_experiments, experiments_overrides,
      all_experiment_overrides, experimentation_url, settings_were_written_once,
      were_experiments_downloaded, unknownFields)

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<ExperimentationSettings> = object :
        ProtoAdapter<ExperimentationSettings>(
      FieldEncoding.LENGTH_DELIMITED,
      ExperimentationSettings::class,
      "type.googleapis.com/deepl.pb.analytics.experimentation.ExperimentationSettings",
      Syntax.PROTO_3,
      null,
      "experimentation/experimentation_settings.proto",
    ) {
      // Built on first use from the STRING and INT32 adapters, then shared by encodedSize, both
      // encode methods and decode.
      private val lazyMapAdapter: Lazy<ProtoAdapter<Map<String, Int>>> = lazy {
        ProtoAdapter.newMapAdapter(STRING, INT32)
      }

      private val mapAdapter: ProtoAdapter<Map<String, Int>>
        get() = lazyMapAdapter.value

      // This must skip exactly the fields that encode skips, or the reserved length will not match
      // the bytes written. An all-default message with no unknown bytes sizes to 0. With only
      // settings_were_written_once set, the size is 2: one key byte, (5 shl 3) or 0 = 40, plus one
      // byte for the value.
      public override fun encodedSize(`value`: ExperimentationSettings): Int {
        var size = value.unknownFields.size
        size += Experiment.ADAPTER.asRepeated().encodedSizeWithTag(1, value.client_experiments)
        size += mapAdapter.encodedSizeWithTag(2, value.experiments_overrides)
        // UNSPECIFIED is the proto3 identity value, so it costs no bytes and is restored by
        // decode's initial value.
        if (value.all_experiment_overrides != ExperimentOverrides.EXPERIMENT_OVERRIDES_UNSPECIFIED) {
          size +=
              ExperimentOverrides.ADAPTER.encodedSizeWithTag(3, value.all_experiment_overrides)
        }
        if (value.experimentation_url != "") {
          size += STRING.encodedSizeWithTag(4, value.experimentation_url)
        }
        if (value.settings_were_written_once == true) {
          size += BOOL.encodedSizeWithTag(5, value.settings_were_written_once)
        }
        if (value.were_experiments_downloaded == true) {
          size += BOOL.encodedSizeWithTag(6, value.were_experiments_downloaded)
        }
        return size
      }

      // Known fields are written in tag order 1 to 6, and the retained unknown bytes are appended
      // last.
      public override fun encode(writer: ProtoWriter, `value`: ExperimentationSettings): Unit {
        Experiment.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.client_experiments)
        mapAdapter.encodeWithTag(writer, 2, value.experiments_overrides)
        if (value.all_experiment_overrides != ExperimentOverrides.EXPERIMENT_OVERRIDES_UNSPECIFIED) {
          ExperimentOverrides.ADAPTER.encodeWithTag(writer, 3, value.all_experiment_overrides)
        }
        if (value.experimentation_url != "") {
          STRING.encodeWithTag(writer, 4, value.experimentation_url)
        }
        if (value.settings_were_written_once == true) {
          BOOL.encodeWithTag(writer, 5, value.settings_were_written_once)
        }
        if (value.were_experiments_downloaded == true) {
          BOOL.encodeWithTag(writer, 6, value.were_experiments_downloaded)
        }
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end, so these calls run in the opposite order
      // of the forward encode to produce the same byte layout. Any new field or reordering must be
      // mirrored in both methods and in encodedSize.
      public override fun encode(writer: ReverseProtoWriter, `value`: ExperimentationSettings):
          Unit {
        writer.writeBytes(value.unknownFields)
        if (value.were_experiments_downloaded == true) {
          BOOL.encodeWithTag(writer, 6, value.were_experiments_downloaded)
        }
        if (value.settings_were_written_once == true) {
          BOOL.encodeWithTag(writer, 5, value.settings_were_written_once)
        }
        if (value.experimentation_url != "") {
          STRING.encodeWithTag(writer, 4, value.experimentation_url)
        }
        if (value.all_experiment_overrides != ExperimentOverrides.EXPERIMENT_OVERRIDES_UNSPECIFIED) {
          ExperimentOverrides.ADAPTER.encodeWithTag(writer, 3, value.all_experiment_overrides)
        }
        mapAdapter.encodeWithTag(writer, 2, value.experiments_overrides)
        Experiment.ADAPTER.asRepeated().encodeWithTag(writer, 1, value.client_experiments)
      }

      // Locals start at the proto3 defaults, so any tag that never appears keeps its default
      // value. forEachTag reads one field per callback and returns the bytes of every unknown
      // field it recorded.
      public override fun decode(reader: ProtoReader): ExperimentationSettings {
        var clientExperiments: MutableList<Experiment>? = null
        val experimentsOverrides = mutableMapOf<String, Int>()
        var allExperimentOverrides: ExperimentOverrides =
            ExperimentOverrides.EXPERIMENT_OVERRIDES_UNSPECIFIED
        var experimentationUrl: String = ""
        var settingsWereWrittenOnce: Boolean = false
        var wereExperimentsDownloaded: Boolean = false
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> {
              // The list is allocated only when the first tag-1 element arrives; with none,
              // orEmpty below passes an empty list instead.
              val list = (clientExperiments ?: mutableListOf<Experiment>().also {
                  clientExperiments = it
                  })
              list.add(Experiment.ADAPTER.decode(reader))
            }

            // Each tag-2 record decodes to a single entry, so putAll merges them one by one and a
            // repeated key keeps its last value.
            2 -> experimentsOverrides.putAll(mapAdapter.decode(reader))
            // An enum number this build does not know does not fail the decode. Its raw value is
            // recorded as a varint unknown field under tag 3, so it is re-emitted on encode.
            // allExperimentOverrides keeps its previous value, UNSPECIFIED if none came before.
            3 -> try {
              allExperimentOverrides = ExperimentOverrides.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // For tags 4 to 6 each occurrence overwrites the last, so a repeated scalar ends with
            // its final value.
            4 -> experimentationUrl = STRING.decode(reader)
            5 -> settingsWereWrittenOnce = BOOL.decode(reader)
            6 -> wereExperimentsDownloaded = BOOL.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        return ExperimentationSettings(
          client_experiments = clientExperiments.orEmpty(),
          experiments_overrides = experimentsOverrides,
          all_experiment_overrides = allExperimentOverrides,
          experimentation_url = experimentationUrl,
          settings_were_written_once = settingsWereWrittenOnce,
          were_experiments_downloaded = wereExperimentsDownloaded,
          unknownFields = unknownFields
        )
      }

      // Each Experiment is redacted through its own adapter and the unknown bytes are dropped; the
      // map, enum, URL and both flags are copied unchanged.
      public override fun redact(`value`: ExperimentationSettings): ExperimentationSettings =
          value.copy(
        client_experiments = value.client_experiments.redactElements(Experiment.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    // The parcel holds the ADAPTER's encoding, so any change to encode or decode also changes what
    // is written to and read from parcels.
    @JvmField
    public val CREATOR: Parcelable.Creator<ExperimentationSettings> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
