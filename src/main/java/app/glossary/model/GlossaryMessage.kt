/*
 * An immutable proto3 message holding an id, a name, an Int-keyed map of GlossaryDictionary
 * values, a shared flag and a rights enum, plus the raw bytes of any fields it did not recognise.
 * The companion ADAPTER converts instances to and from the wire format, and CREATOR reuses that
 * adapter so the message can also travel as an Android Parcelable. Fields equal to their default
 * (empty string, false, empty map, GLOSSARY_RIGHTS_UNSPECIFIED) are left out on encode and come
 * back as that default on decode, so a round trip keeps equality.
 */
package app.glossary.model

import android.os.Parcelable
import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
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
 * The Glossary message of glossary.proto
 */
class GlossaryMessage(
  @field:WireField(
    tag = 1,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  val id: String = "",

  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  val name: String = "",

  dictionaries: Map<Int, GlossaryDictionary> = emptyMap(),

  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#BOOL",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
    jsonName = "isShared",
  )
  val is_shared: Boolean = false,

  @field:WireField(
    tag = 5,
    adapter = "com.norlazo.mobiletranslator.glossary.model.proto.GlossaryRights#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  val rights: GlossaryRights = GlossaryRights.GLOSSARY_RIGHTS_UNSPECIFIED,
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<GlossaryMessage, Nothing>(ADAPTER, unknownFields) {

  @field:WireField(
    tag = 3,
    keyAdapter = "com.squareup.wire.ProtoAdapter#INT32",
    adapter = "com.norlazo.mobiletranslator.glossary.model.proto.GlossaryDictionary#ADAPTER",
    schemaIndex = 2,
  )
  /**
   * The constructor's map is copied into an immutable one, so later changes to the caller's map,
   * such as the mutable map filled in decode, never reach this message.
   */
  val dictionaries: Map<Int, GlossaryDictionary> = immutableCopyOf("dictionaries", dictionaries)

  /**
   * Always throws, so a changed instance has to be derived through copy().
   */
  override fun newBuilder(): Nothing =
    throw AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is GlossaryMessage) return false
    // Unrecognised bytes take part in equality: two messages with the same known fields but
    // different unknown fields are not equal.
    if (unknownFields != other.unknownFields) return false
    return id == other.id &&
        name == other.name &&
        dictionaries == other.dictionaries &&
        is_shared == other.is_shared &&
        rights == other.rights
  }

  override fun hashCode(): Int {
    // super.hashCode caches the result, with 0 meaning not yet computed, so a hash that really
    // comes out as 0 is recomputed on every call. Each step multiplies by 37 and adds the next
    // field's hash.
    var result = super.hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + id.hashCode()
      result = result * 37 + name.hashCode()
      result = result * 37 + dictionaries.hashCode()
      result = result * 37 + is_shared.hashCode()
      result = result * 37 + rights.hashCode()
      super.hashCode = result
    }
    return result
  }

  override fun toString(): String =
    mutableListOf<String>()
        .apply {
          // String fields pass through sanitize, the map is printed only when it is non-empty, and
          // unknown fields are never printed.
          add("id=${sanitize(id)}")
          add("name=${sanitize(name)}")
          if (dictionaries.isNotEmpty()) add("dictionaries=$dictionaries")
          add("is_shared=$is_shared")
          add("rights=$rights")
        }
        .joinToString(
            separator = ", ",
            prefix = "Glossary{",
            postfix = "}",
        )

  /**
   * Goes through the constructor, so the map is copied again and the new instance starts with no
   * cached hash.
   */
  fun copy(
    id: String = this.id,
    name: String = this.name,
    dictionaries: Map<Int, GlossaryDictionary> = this.dictionaries,
    is_shared: Boolean = this.is_shared,
    rights: GlossaryRights = this.rights,
    unknownFields: ByteString = this.unknownFields,
  ): GlossaryMessage =
    GlossaryMessage(
        id,
        name,
        dictionaries,
        is_shared,
        rights,
        unknownFields,
    )

  companion object {
    private const val serialVersionUID: Long = 0L

    @JvmField
    public val ADAPTER: ProtoAdapter<GlossaryMessage> =
      object :
          ProtoAdapter<GlossaryMessage>(
              FieldEncoding.LENGTH_DELIMITED,
              GlossaryMessage::class,
              "type.googleapis.com/Glossary",
              Syntax.PROTO_3,
              null,
              "glossary.proto",
          ) {
        // Lazy, so the map adapter, which needs GlossaryDictionary.ADAPTER, is built on first use
        // rather than while this companion initialises.
        private val dictionaryAdapter by lazy {
          ProtoAdapter.newMapAdapter(ProtoAdapter.INT32, GlossaryDictionary.ADAPTER)
        }

        override fun encodedSize(value: GlossaryMessage): Int {
          var size = value.unknownFields.size
          // Has to match the bytes both encode methods write, so it applies the same
          // default-skipping checks; the map adapter contributes nothing for an empty map.
          if (value.id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(1, value.id)
          if (value.name != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.name)
          size += dictionaryAdapter.encodedSizeWithTag(3, value.dictionaries)
          if (value.is_shared != false) size += ProtoAdapter.BOOL.encodedSizeWithTag(4, value.is_shared)
          if (value.rights != GlossaryRights.GLOSSARY_RIGHTS_UNSPECIFIED) size += GlossaryRights.ADAPTER.encodedSizeWithTag(5, value.rights)
          return size
        }

        // ReverseProtoWriter fills its buffer from the end, so fields are written here in reverse
        // (unknown fields first, id last) to give the same byte order as the forward encode below:
        // id, name, dictionaries, is_shared, rights, then unknown fields.
        override fun encode(writer: ReverseProtoWriter, value: GlossaryMessage) {
          writer.writeBytes(value.unknownFields)
          if (value.rights != GlossaryRights.GLOSSARY_RIGHTS_UNSPECIFIED) GlossaryRights.ADAPTER.encodeWithTag(writer, 5, value.rights)
          if (value.is_shared != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_shared)
          dictionaryAdapter.encodeWithTag(writer, 3, value.dictionaries)
          if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
          if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
        }

        override fun encode(writer: ProtoWriter, value: GlossaryMessage) {
          if (value.id != "") ProtoAdapter.STRING.encodeWithTag(writer, 1, value.id)
          if (value.name != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.name)
          dictionaryAdapter.encodeWithTag(writer, 3, value.dictionaries)
          if (value.is_shared != false) ProtoAdapter.BOOL.encodeWithTag(writer, 4, value.is_shared)
          if (value.rights != GlossaryRights.GLOSSARY_RIGHTS_UNSPECIFIED) GlossaryRights.ADAPTER.encodeWithTag(writer, 5, value.rights)
          writer.writeBytes(value.unknownFields)
        }

        override fun decode(reader: ProtoReader): GlossaryMessage {
          var id = ""
          var name = ""
          // Starting from defaults means any field absent from the input decodes to its default
          // value.
          val dictionaries = mutableMapOf<Int, GlossaryDictionary>()
          var is_shared = false
          var rights = GlossaryRights.GLOSSARY_RIGHTS_UNSPECIFIED
          // The token from beginMessage is needed later by endMessageAndGetUnknownFields to
          // collect the bytes of every tag that was skipped.
          val token = reader.beginMessage()
          while (true) {
            when (val tag = reader.nextTag()) {
              -1 -> break
              1 -> id = ProtoAdapter.STRING.decode(reader)
              2 -> name = ProtoAdapter.STRING.decode(reader)
              // Each tag-3 record carries map entries that are merged with putAll; when a key
              // appears twice, the later value wins.
              3 -> dictionaries.putAll(dictionaryAdapter.decode(reader))
              4 -> is_shared = ProtoAdapter.BOOL.decode(reader)
              5 ->
                try {
                  rights = GlossaryRights.ADAPTER.decode(reader)
                } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                  // An enum number with no known constant is not lost: it is kept as a varint
                  // unknown field under tag 5 while rights keeps its default, so encoding the
                  // message again writes that number back.
                  reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                }
              else -> reader.readUnknownField(tag)
            }
          }
          return GlossaryMessage(
              id = id,
              name = name,
              dictionaries = dictionaries,
              is_shared = is_shared,
              rights = rights,
              unknownFields = reader.endMessageAndGetUnknownFields(token),
          )
        }

        // Drops the unknown fields and redacts each dictionary value through its own adapter; id,
        // name, is_shared and rights stay unchanged.
        override fun redact(value: GlossaryMessage): GlossaryMessage =
          value.copy(
              dictionaries =
                  value.dictionaries.redactElements(GlossaryDictionary.ADAPTER),
              unknownFields = ByteString.EMPTY,
          )
      }

    // Parcels are read and written by encoding and decoding with ADAPTER.
    @JvmField
    public val CREATOR: Parcelable.Creator<GlossaryMessage> = AndroidMessage.newCreator(ADAPTER)
  }
}
