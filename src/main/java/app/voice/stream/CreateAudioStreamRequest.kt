/*
 * Holds a request message with a stream id, a presumed language, a list of translations and at
 * most one of two mutually exclusive payload members, and converts it to and from the protobuf
 * wire format. The companion ADAPTER does all sizing, encoding, decoding and redaction, and
 * CREATOR sends parceling through that same adapter. Decoding walks tags in the order they arrive:
 * it fills the two strings, appends translations, matches tags 4 and 5 against keys for the oneof,
 * and keeps any other tag as unknown bytes. Instances are immutable, copy produces changed
 * versions, and hashCode caches its result in the base class.
 */
package app.voice.stream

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
import com.squareup.wire.internal.immutableCopyOf
import com.squareup.wire.internal.redactElements
import com.squareup.wire.internal.sanitize
import okio.ByteString

/**
 * Empty strings mean stream_id and presumed_language are unset. The oneof is null when neither
 * member is set. unknownFields carries bytes for tags this class does not model, so those bytes
 * survive a decode followed by a re-encode.
 */
public class CreateAudioStreamRequest(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "streamId",
    schemaIndex = 0,
  )
  public val stream_id: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "presumedLanguage",
    schemaIndex = 1,
  )
  public val presumed_language: String = "",
  public val raw_stream_or_container: OneOf<StreamKey<*>, *>? = null,
  translations: List<CreateAudioStreamRequestTranslation> = emptyList(),
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<CreateAudioStreamRequest, Nothing>(ADAPTER, unknownFields) {
  @field:WireField(
    tag = 6,
    adapter = "deepl.pb.voice.CreateAudioStreamRequestTranslation#ADAPTER",
    label = WireField.Label.REPEATED,
    schemaIndex = 2,
  )
  /**
   * The constructor argument passes through immutableCopyOf, which receives the field name for its
   * error text. Decode hands its mutable list in here.
   */
  public val translations: List<CreateAudioStreamRequestTranslation> =
      immutableCopyOf("translations", translations)

  /**
   * Key of one member of the raw_stream_or_container oneof.
   */
  public class StreamKey<T>(
    tag: Int,
    adapter: ProtoAdapter<T>,
    declaredName: String,
  ) : OneOf.Key<T>(tag, adapter, declaredName) {
    // Pairs this key with a value, so the resulting oneof carries both the member's tag and its
    // adapter for later sizing and encoding.
    public fun create(value: T): OneOf<StreamKey<T>, T> = OneOf(this, value)

    // Reads one member value with this key's adapter. ADAPTER.decode calls it only after a tag has
    // matched this key.
    public fun decode(reader: ProtoReader): OneOf<StreamKey<T>, T> = create(adapter.decode(reader))
  }

  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  /**
   * Always throws and is hidden from Kotlin callers, who change fields through copy instead.
   */
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; " +
      "see https://square.github.io/wire/wire_compiler/#kotlin")

  /**
   * Each argument defaults to the current value, so naming only the changed fields keeps the rest.
   * The result goes through the primary constructor again.
   */
  public fun copy(
    stream_id: String = this.stream_id,
    presumed_language: String = this.presumed_language,
    raw_stream_or_container: OneOf<StreamKey<*>, *>? = this.raw_stream_or_container,
    translations: List<CreateAudioStreamRequestTranslation> = this.translations,
    unknownFields: ByteString = this.unknownFields,
  ): CreateAudioStreamRequest =
      CreateAudioStreamRequest(stream_id, presumed_language, raw_stream_or_container, translations,
      unknownFields)

  override fun equals(other: Any?): Boolean {
    if (this === other) return true
    if (other !is CreateAudioStreamRequest) return false
    // unknownFields take part in equality, so two messages with the same known fields but
    // different unmodeled bytes are unequal.
    if (unknownFields != other.unknownFields) return false
    if (stream_id != other.stream_id) return false
    if (presumed_language != other.presumed_language) return false
    if (raw_stream_or_container != other.raw_stream_or_container) return false
    if (translations != other.translations) return false
    return true
  }

  override fun hashCode(): Int {
    // A stored 0 means the hash has not been computed yet. A hash that itself comes out as 0 is
    // therefore recomputed on every call.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + stream_id.hashCode()
      result = result * 37 + presumed_language.hashCode()
      result = result * 37 + (raw_stream_or_container?.hashCode() ?: 0)
      result = result * 37 + translations.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String {
    val result = mutableListOf<String>()
    // Both strings are always shown, even when empty, and pass through sanitize first.
    result += """stream_id=${sanitize(stream_id)}"""
    result += """presumed_language=${sanitize(presumed_language)}"""
    // An absent oneof and an empty translations list are left out of the text.
    if (raw_stream_or_container != null) {
      result += """raw_stream_or_container=$raw_stream_or_container"""
    }
    if (translations.isNotEmpty()) result += """translations=$translations"""
    return result.joinToString(prefix = "CreateAudioStreamRequest{", separator = ", ", postfix = "}")
  }

  public companion object {
    @JvmField
    public val ADAPTER: ProtoAdapter<CreateAudioStreamRequest> = object :
        ProtoAdapter<CreateAudioStreamRequest>(
      FieldEncoding.LENGTH_DELIMITED, 
      CreateAudioStreamRequest::class, 
      "type.googleapis.com/deepl.pb.voice.CreateAudioStreamRequest", 
      Syntax.PROTO_3, 
      null, 
      "voice/protocol_transcription.proto"
    ) {
      override fun encodedSize(value: CreateAudioStreamRequest): Int {
        var size = value.unknownFields.size
        // Empty strings are skipped here exactly as in both encode methods, so the size matches
        // the bytes written. For example, a stream_id of "ab" adds one key byte, one length byte
        // and two payload bytes, 4 in all.
        if (value.stream_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.stream_id)
        if (value.presumed_language != "") size +=
            ProtoAdapter.STRING.encodedSizeWithTag(3, value.presumed_language)
        size += value.raw_stream_or_container?.encodedSizeWithTag() ?: 0
        size += CreateAudioStreamRequestTranslation.ADAPTER.asRepeated().encodedSizeWithTag(6,
            value.translations)
        return size
      }

      override fun encode(writer: ProtoWriter, value: CreateAudioStreamRequest) {
        if (value.stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stream_id)
        if (value.presumed_language != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.presumed_language)
        CreateAudioStreamRequestTranslation.ADAPTER.asRepeated().encodeWithTag(writer, 6,
            value.translations)
        // ProtoWriter emits fields in call order: 1, 3, the repeated 6, then whichever of 4 or 5
        // is set, then the unknown bytes.
        value.raw_stream_or_container?.encodeWithTag(writer)
        writer.writeBytes(value.unknownFields)
      }

      override fun encode(writer: ReverseProtoWriter, value: CreateAudioStreamRequest) {
        // ReverseProtoWriter builds its output from the end, so these calls run in the opposite
        // order to the forward encode and produce the same byte layout.
        writer.writeBytes(value.unknownFields)
        value.raw_stream_or_container?.encodeWithTag(writer)
        CreateAudioStreamRequestTranslation.ADAPTER.asRepeated().encodeWithTag(writer, 6,
            value.translations)
        if (value.presumed_language != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
            value.presumed_language)
        if (value.stream_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.stream_id)
      }

      override fun decode(reader: ProtoReader): CreateAudioStreamRequest {
        var stream_id: String = ""
        var raw_stream_or_container: OneOf<StreamKey<*>, *>? = null
        var presumed_language: String = ""
        val translations = mutableListOf<CreateAudioStreamRequestTranslation>()
        // forEachTag returns the bytes collected by readUnknownField. If a string tag repeats, the
        // last value read wins.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            1 -> stream_id = ProtoAdapter.STRING.decode(reader)
            3 -> presumed_language = ProtoAdapter.STRING.decode(reader)
            6 -> translations.add(CreateAudioStreamRequestTranslation.ADAPTER.decode(reader))
            else -> {
              // Tags 4 and 5 reach this loop. If both appear, the later one replaces the earlier,
              // leaving a single oneof member.
              for (key in keys) {
                if (tag == key.tag) {
                  raw_stream_or_container = key.decode(reader)
                  return@forEachTag Unit
                }
              }
              // Any tag that matches no key is kept, so re-encoding writes it back.
              return@forEachTag reader.readUnknownField(tag)
            }
          }
        }
        return CreateAudioStreamRequest(
          stream_id = stream_id,
          presumed_language = presumed_language,
          raw_stream_or_container = raw_stream_or_container,
          translations = translations,
          unknownFields = unknownFields
        )
      }

      // Clears the unknown bytes and redacts each translation through its own adapter. stream_id,
      // presumed_language and the oneof are kept unchanged.
      override fun redact(value: CreateAudioStreamRequest): CreateAudioStreamRequest = value.copy(
        translations = value.translations.redactElements(CreateAudioStreamRequestTranslation.ADAPTER),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Parceling and unparceling go through ADAPTER, so a parcel holds the protobuf encoding.
     */
    @JvmField
    public val CREATOR: Parcelable.Creator<CreateAudioStreamRequest> =
        AndroidMessage.newCreator(ADAPTER)

    private const val serialVersionUID: Long = 0L

    @JvmStatic
    public val raw_stream_key: StreamKey<CreateAudioStreamRequestRawStream> =
        StreamKey(4, CreateAudioStreamRequestRawStream.ADAPTER, "raw_stream")

    /**
     * Private, but still reachable through keys, which decode searches by tag.
     */
    private val container_key: StreamKey<CreateAudioStreamRequestContainer> =
        StreamKey(5, CreateAudioStreamRequestContainer.ADAPTER, "container")

    /**
     * Lists both oneof members, and decode matches incoming tags only against this set.
     */
    @JvmStatic
    public val keys: Set<StreamKey<*>> = setOf(raw_stream_key, container_key)
  }
}
