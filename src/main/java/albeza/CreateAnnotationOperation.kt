/*
 * Defines an immutable protobuf message in Wire's Kotlin form. It carries an optional annotation
 * identifier, an optional text range, and at most one of thirteen translator payload kinds that
 * share the "payload" oneof. The class holds the values and enforces the oneof rule in its
 * constructor, while the companion ADAPTER turns instances into bytes and back. encodedSize and
 * the two encode methods walk the fields by tag, decode gathers tags into locals and then calls
 * the constructor, and redact rebuilds a value through copy. Because decode, copy and redact all
 * end in the constructor, every instance built by these paths passes the same at-most-one-payload
 * check, and equality, hashing and string output all cover the same fifteen fields.
 */
package albeza

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.countNonNull
import albeza.translator.GlossaryReplacementAnnotationPayload
import albeza.translator.ProvidedAutocompletionAnnotationPayload
import albeza.translator.ProvidedAutomaticTextUnitAlternativesAnnotationPayload
import albeza.translator.ProvidedTextUnitAlternativesAnnotationPayload
import albeza.translator.ProvidedWordAlternativesAnnotationPayload
import albeza.translator.RequestAutocompletionAnnotationPayload
import albeza.translator.RequestTextUnitAlternativesPayload
import albeza.translator.RequestWordAlternativesPayload
import albeza.translator.SelectAutocompletionAnnotationPayload
import albeza.translator.SelectAutomaticTextUnitAlternativeAnnotationPayload
import albeza.translator.SelectTextUnitAlternativeAnnotationPayload
import albeza.translator.SelectWordAlternativeAnnotationPayload
import albeza.translator.TextUnitAnnotationPayload
import okio.ByteString

/**
 * Every field defaults to null, and unknownFields holds the raw bytes of tags the decoder did not
 * recognise; it is handed to Message so those bytes are written again on encode. annotation_id and
 * range use OMIT_IDENTITY, so null means absent and nothing is written for them. Tags 3 to 15
 * share oneofName "payload", so at most one of them may be non-null. schemaIndex runs from 0 and
 * equals each tag minus one. jsonName gives the camelCase name used when the message is mapped to
 * JSON.
 */
public class CreateAnnotationOperation(
  @field:WireField(
    tag = 1,
    adapter = "deepl.pb.albeza.AnnotationId#ADAPTER",
    schemaIndex = 0,
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "annotationId"
  )
  public val annotation_id: AnnotationId? = null,
  @field:WireField(
    tag = 2,
    adapter = "deepl.pb.albeza.TextRange#ADAPTER",
    schemaIndex = 1,
    label = WireField.Label.OMIT_IDENTITY
  )
  public val range: TextRange? = null,
  @field:WireField(
    tag = 3,
    adapter = "deepl.pb.albeza.translator.TextUnitAnnotationPayload#ADAPTER",
    schemaIndex = 2,
    jsonName = "translatorTextUnitPayload",
    oneofName = "payload"
  )
  public val translator_text_unit_payload: TextUnitAnnotationPayload? = null,
  @field:WireField(
    tag = 4,
    adapter =
        "deepl.pb.albeza.translator.RequestWordAlternativesAnnotationPayload#ADAPTER",
    schemaIndex = 3,
    jsonName = "translatorRequestWordAlternativesPayload",
    oneofName = "payload"
  )
  public val translator_request_word_alternatives_payload: RequestWordAlternativesPayload? = null,
  @field:WireField(
    tag = 5,
    adapter =
        "deepl.pb.albeza.translator.ProvidedWordAlternativesAnnotationPayload#ADAPTER",
    schemaIndex = 4,
    jsonName = "translatorProvidedWordAlternativesPayload",
    oneofName = "payload"
  )
  public val translator_provided_word_alternatives_payload: ProvidedWordAlternativesAnnotationPayload? =
      null,
  @field:WireField(
    tag = 6,
    adapter =
        "deepl.pb.albeza.translator.SelectWordAlternativeAnnotationPayload#ADAPTER",
    schemaIndex = 5,
    jsonName = "translatorSelectWordAlternativePayload",
    oneofName = "payload"
  )
  public val translator_select_word_alternative_payload: SelectWordAlternativeAnnotationPayload? =
      null,
  @field:WireField(
    tag = 7,
    adapter =
        "deepl.pb.albeza.translator.GlossaryReplacementAnnotationPayload#ADAPTER",
    schemaIndex = 6,
    jsonName = "translatorGlossaryReplacementPayload",
    oneofName = "payload"
  )
  public val translator_glossary_replacement_payload: GlossaryReplacementAnnotationPayload? = null,
  @field:WireField(
    tag = 8,
    adapter =
        "deepl.pb.albeza.translator.RequestTextUnitAlternativesAnnotationPayload#ADAPTER",
    schemaIndex = 7,
    jsonName = "translatorRequestTextUnitAlternativesPayload",
    oneofName = "payload"
  )
  public val translator_request_text_unit_alternatives_payload: RequestTextUnitAlternativesPayload? =
      null,
  @field:WireField(
    tag = 9,
    adapter =
        "deepl.pb.albeza.translator.ProvidedTextUnitAlternativesAnnotationPayload#ADAPTER",
    schemaIndex = 8,
    jsonName = "translatorProvidedTextUnitAlternativesPayload",
    oneofName = "payload"
  )
  public val translator_provided_text_unit_alternatives_payload: ProvidedTextUnitAlternativesAnnotationPayload? =
      null,
  @field:WireField(
    tag = 10,
    adapter =
        "deepl.pb.albeza.translator.SelectTextUnitAlternativeAnnotationPayload#ADAPTER",
    schemaIndex = 9,
    jsonName = "translatorSelectTextUnitAlternativePayload",
    oneofName = "payload"
  )
  public val translator_select_text_unit_alternative_payload: SelectTextUnitAlternativeAnnotationPayload? =
      null,
  @field:WireField(
    tag = 11,
    adapter =
        "deepl.pb.albeza.translator.RequestAutocompletionAnnotationPayload#ADAPTER",
    schemaIndex = 10,
    jsonName = "translatorRequestAutocompletionPayload",
    oneofName = "payload"
  )
  public val translator_request_autocompletion_payload: RequestAutocompletionAnnotationPayload? =
      null,
  @field:WireField(
    tag = 12,
    adapter =
        "deepl.pb.albeza.translator.ProvidedAutocompletionAnnotationPayload#ADAPTER",
    schemaIndex = 11,
    jsonName = "translatorProvidedAutocompletionPayload",
    oneofName = "payload"
  )
  public val translator_provided_autocompletion_payload: ProvidedAutocompletionAnnotationPayload? =
      null,
  @field:WireField(
    tag = 13,
    adapter =
        "deepl.pb.albeza.translator.SelectAutocompletionAnnotationPayload#ADAPTER",
    schemaIndex = 12,
    jsonName = "translatorSelectAutocompletionPayload",
    oneofName = "payload"
  )
  public val translator_select_autocompletion_payload: SelectAutocompletionAnnotationPayload? =
      null,
  @field:WireField(
    tag = 14,
    adapter =
        "deepl.pb.albeza.translator.ProvidedAutomaticTextUnitAlternativesAnnotationPayload#ADAPTER",
    schemaIndex = 13,
    jsonName = "translatorProvidedAutomaticTextUnitAlternativesPayload",
    oneofName = "payload"
  )
  public val translator_provided_automatic_text_unit_alternatives_payload: ProvidedAutomaticTextUnitAlternativesAnnotationPayload? =
      null,
  @field:WireField(
    tag = 15,
    adapter =
        "deepl.pb.albeza.translator.SelectAutomaticTextUnitAlternativeAnnotationPayload#ADAPTER",
    schemaIndex = 14,
    jsonName = "translatorSelectAutomaticTextUnitAlternativePayload",
    oneofName = "payload"
  )
  public val translator_select_automatic_text_unit_alternative_payload: SelectAutomaticTextUnitAlternativeAnnotationPayload? =
      null,
  unknownFields: ByteString = ByteString.EMPTY
) : Message<CreateAnnotationOperation, Nothing>(ADAPTER, unknownFields) {
  // This block runs on every construction, so any value produced by decode, copy or redact is
  // checked exactly like one built directly.
  init {
    // countNonNull counts how many of the thirteen payload arguments are non-null, and require
    // throws IllegalArgumentException with the listed message when that count exceeds one. A count
    // of zero passes, so an operation with only annotation_id and range, or with nothing set, is
    // valid. Example: setting both a text unit payload and a glossary replacement payload gives a
    // count of 2 and fails.
    require(countNonNull(translator_text_unit_payload, translator_request_word_alternatives_payload,
        translator_provided_word_alternatives_payload, translator_select_word_alternative_payload,
        translator_glossary_replacement_payload,
        translator_request_text_unit_alternatives_payload,
        translator_provided_text_unit_alternatives_payload,
        translator_select_text_unit_alternative_payload,
        translator_request_autocompletion_payload, translator_provided_autocompletion_payload,
        translator_select_autocompletion_payload,
        translator_provided_automatic_text_unit_alternatives_payload,
        translator_select_automatic_text_unit_alternative_payload) <= 1) {
      "At most one of translator_text_unit_payload, translator_request_word_alternatives_payload, translator_provided_word_alternatives_payload, translator_select_word_alternative_payload, translator_glossary_replacement_payload, translator_request_text_unit_alternatives_payload, translator_provided_text_unit_alternatives_payload, translator_select_text_unit_alternative_payload, translator_request_autocompletion_payload, translator_provided_autocompletion_payload, translator_select_autocompletion_payload, translator_provided_automatic_text_unit_alternatives_payload, translator_select_automatic_text_unit_alternative_payload may be non-null"
    }
  }

  // Always throws AssertionError, so no builder exists for this type; to change a value, callers
  // use copy.
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Two operations are equal only when their unknown bytes and all fifteen fields match, with
  // nested payloads compared by their own equals. The identity test lets an instance equal itself
  // without comparing any field.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is CreateAnnotationOperation) return false
    // Unknown bytes take part in equality, so two messages that decode to the same known fields
    // but carried different unrecognised tags are not equal.
    if (unknownFields != other.unknownFields) return false
    if (annotation_id != other.annotation_id) return false
    if (range != other.range) return false
    if (translator_text_unit_payload != other.translator_text_unit_payload) return false
    if (translator_request_word_alternatives_payload !=
        other.translator_request_word_alternatives_payload) return false
    if (translator_provided_word_alternatives_payload !=
        other.translator_provided_word_alternatives_payload) return false
    if (translator_select_word_alternative_payload !=
        other.translator_select_word_alternative_payload) return false
    // Only one payload can be non-null on each side, so in practice at most one of these payload
    // comparisons sees two non-null values.
    if (translator_glossary_replacement_payload != other.translator_glossary_replacement_payload)
        return false
    if (translator_request_text_unit_alternatives_payload !=
        other.translator_request_text_unit_alternatives_payload) return false
    if (translator_provided_text_unit_alternatives_payload !=
        other.translator_provided_text_unit_alternatives_payload) return false
    if (translator_select_text_unit_alternative_payload !=
        other.translator_select_text_unit_alternative_payload) return false
    if (translator_request_autocompletion_payload != other.translator_request_autocompletion_payload)
        return false
    if (translator_provided_autocompletion_payload != other.translator_provided_autocompletion_payload)
        return false
    if (translator_select_autocompletion_payload != other.translator_select_autocompletion_payload)
        return false
    if (translator_provided_automatic_text_unit_alternatives_payload !=
        other.translator_provided_automatic_text_unit_alternatives_payload) return false
    if (translator_select_automatic_text_unit_alternative_payload !=
        other.translator_select_automatic_text_unit_alternative_payload) return false
    return true
  }

  // The hash is computed lazily and stored in the base class's hashCode field, where 0 means not
  // yet computed. If the mixed result itself comes out as 0, it is never stored and is recomputed
  // on each call, giving the same value each time.
  public override fun hashCode(): Int {
    var result = super.hashCode
    if (result == 0) {
      // Each later step multiplies the running value by 37 and adds the next field's hash, with
      // null counting as 0, and Int overflow simply wraps. Example: if unknownFields hashed to 1
      // and annotation_id to 2, the value would be 1*37+2 = 39, then 39*37+0 = 1443 after a null
      // range.
      result = unknownFields.hashCode()
      result = result * 37 + (annotation_id?.hashCode() ?: 0)
      result = result * 37 + (range?.hashCode() ?: 0)
      result = result * 37 + (translator_text_unit_payload?.hashCode() ?: 0)
      result = result * 37 + (translator_request_word_alternatives_payload?.hashCode() ?: 0)
      result = result * 37 + (translator_provided_word_alternatives_payload?.hashCode() ?: 0)
      result = result * 37 + (translator_select_word_alternative_payload?.hashCode() ?: 0)
      result = result * 37 + (translator_glossary_replacement_payload?.hashCode() ?: 0)
      result = result * 37 + (translator_request_text_unit_alternatives_payload?.hashCode() ?: 0)
      result = result * 37 + (translator_provided_text_unit_alternatives_payload?.hashCode() ?: 0)
      result = result * 37 + (translator_select_text_unit_alternative_payload?.hashCode() ?: 0)
      result = result * 37 + (translator_request_autocompletion_payload?.hashCode() ?: 0)
      result = result * 37 + (translator_provided_autocompletion_payload?.hashCode() ?: 0)
      result = result * 37 + (translator_select_autocompletion_payload?.hashCode() ?: 0)
      result = result * 37 + (translator_provided_automatic_text_unit_alternatives_payload?.hashCode()
          ?: 0)
      result = result * 37 +
          (translator_select_automatic_text_unit_alternative_payload?.hashCode() ?: 0)
      // The stored value remains correct because every property here is a val, so the inputs to
      // the hash cannot be reassigned after construction.
      super.hashCode = result
    }
    return result
  }

  // Only non-null fields appear, each as name=value in declaration order, and unknownFields are
  // always left out. An instance with nothing set prints as CreateAnnotationOperation{}, and one
  // with only range set prints as CreateAnnotationOperation{range=…}, using the range's own
  // toString.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    if (annotation_id != null) result += """annotation_id=$annotation_id"""
    if (range != null) result += """range=$range"""
    if (translator_text_unit_payload != null) result +=
        """translator_text_unit_payload=$translator_text_unit_payload"""
    if (translator_request_word_alternatives_payload != null) result +=
        """translator_request_word_alternatives_payload=$translator_request_word_alternatives_payload"""
    if (translator_provided_word_alternatives_payload != null) result +=
        """translator_provided_word_alternatives_payload=$translator_provided_word_alternatives_payload"""
    if (translator_select_word_alternative_payload != null) result +=
        """translator_select_word_alternative_payload=$translator_select_word_alternative_payload"""
    if (translator_glossary_replacement_payload != null) result +=
        """translator_glossary_replacement_payload=$translator_glossary_replacement_payload"""
    if (translator_request_text_unit_alternatives_payload != null) result +=
        """translator_request_text_unit_alternatives_payload=$translator_request_text_unit_alternatives_payload"""
    if (translator_provided_text_unit_alternatives_payload != null) result +=
        """translator_provided_text_unit_alternatives_payload=$translator_provided_text_unit_alternatives_payload"""
    if (translator_select_text_unit_alternative_payload != null) result +=
        """translator_select_text_unit_alternative_payload=$translator_select_text_unit_alternative_payload"""
    if (translator_request_autocompletion_payload != null) result +=
        """translator_request_autocompletion_payload=$translator_request_autocompletion_payload"""
    if (translator_provided_autocompletion_payload != null) result +=
        """translator_provided_autocompletion_payload=$translator_provided_autocompletion_payload"""
    if (translator_select_autocompletion_payload != null) result +=
        """translator_select_autocompletion_payload=$translator_select_autocompletion_payload"""
    if (translator_provided_automatic_text_unit_alternatives_payload != null) result +=
        """translator_provided_automatic_text_unit_alternatives_payload=$translator_provided_automatic_text_unit_alternatives_payload"""
    if (translator_select_automatic_text_unit_alternative_payload != null) result +=
        """translator_select_automatic_text_unit_alternative_payload=$translator_select_automatic_text_unit_alternative_payload"""
    // joinToString puts the type name and opening brace before the parts, separates them with a
    // comma and a space, and closes with a brace; an empty list yields just the braces.
    return result.joinToString(prefix = "CreateAnnotationOperation{", separator = ", ", postfix =
        "}")
  }

  // Returns a new instance in which named arguments replace fields and everything else, including
  // unknownFields, is carried over. Because it calls the constructor, the oneof check runs again.
  // Setting one payload on a copy whose source already holds a different payload throws, unless
  // the old payload is passed as null in the same call.
  public fun copy(
    annotation_id: AnnotationId? = this.annotation_id,
    range: TextRange? = this.range,
    translator_text_unit_payload: TextUnitAnnotationPayload? = this.translator_text_unit_payload,
    translator_request_word_alternatives_payload: RequestWordAlternativesPayload? =
        this.translator_request_word_alternatives_payload,
    translator_provided_word_alternatives_payload: ProvidedWordAlternativesAnnotationPayload? =
        this.translator_provided_word_alternatives_payload,
    translator_select_word_alternative_payload: SelectWordAlternativeAnnotationPayload? =
        this.translator_select_word_alternative_payload,
    translator_glossary_replacement_payload: GlossaryReplacementAnnotationPayload? =
        this.translator_glossary_replacement_payload,
    translator_request_text_unit_alternatives_payload: RequestTextUnitAlternativesPayload? =
        this.translator_request_text_unit_alternatives_payload,
    translator_provided_text_unit_alternatives_payload: ProvidedTextUnitAlternativesAnnotationPayload? =
        this.translator_provided_text_unit_alternatives_payload,
    translator_select_text_unit_alternative_payload: SelectTextUnitAlternativeAnnotationPayload? =
        this.translator_select_text_unit_alternative_payload,
    translator_request_autocompletion_payload: RequestAutocompletionAnnotationPayload? =
        this.translator_request_autocompletion_payload,
    translator_provided_autocompletion_payload: ProvidedAutocompletionAnnotationPayload? =
        this.translator_provided_autocompletion_payload,
    translator_select_autocompletion_payload: SelectAutocompletionAnnotationPayload? =
        this.translator_select_autocompletion_payload,
    translator_provided_automatic_text_unit_alternatives_payload: ProvidedAutomaticTextUnitAlternativesAnnotationPayload? =
        this.translator_provided_automatic_text_unit_alternatives_payload,
    translator_select_automatic_text_unit_alternative_payload: SelectAutomaticTextUnitAlternativeAnnotationPayload? =
        this.translator_select_automatic_text_unit_alternative_payload,
    unknownFields: ByteString = this.unknownFields
  ): CreateAnnotationOperation = CreateAnnotationOperation(
    annotation_id = annotation_id,
    range = range,
    translator_text_unit_payload = translator_text_unit_payload,
    translator_request_word_alternatives_payload = translator_request_word_alternatives_payload,
    translator_provided_word_alternatives_payload = translator_provided_word_alternatives_payload,
    translator_select_word_alternative_payload = translator_select_word_alternative_payload,
    translator_glossary_replacement_payload = translator_glossary_replacement_payload,
    translator_request_text_unit_alternatives_payload =
        translator_request_text_unit_alternatives_payload,
    translator_provided_text_unit_alternatives_payload =
        translator_provided_text_unit_alternatives_payload,
    translator_select_text_unit_alternative_payload = translator_select_text_unit_alternative_payload,
    translator_request_autocompletion_payload = translator_request_autocompletion_payload,
    translator_provided_autocompletion_payload = translator_provided_autocompletion_payload,
    translator_select_autocompletion_payload = translator_select_autocompletion_payload,
    translator_provided_automatic_text_unit_alternatives_payload =
        translator_provided_automatic_text_unit_alternatives_payload,
    translator_select_automatic_text_unit_alternative_payload = translator_select_automatic_text_unit_alternative_payload,
    unknownFields = unknownFields
  )

  // Holds the shared adapter that every encode, decode and redact of this type goes through, plus
  // the Java serialization id.
  public companion object {
    // @JvmField exposes ADAPTER to Java as a plain static field. The adapter is LENGTH_DELIMITED
    // because an embedded message is written as length-prefixed bytes. The remaining arguments
    // give the class, the type URL used when the message is packed into an Any, proto3 syntax, no
    // identity value, and the schema file the message comes from.
    @JvmField
    public val ADAPTER: ProtoAdapter<CreateAnnotationOperation> = object :
        ProtoAdapter<CreateAnnotationOperation>(
      FieldEncoding.LENGTH_DELIMITED, 
      CreateAnnotationOperation::class, 
      "type.googleapis.com/deepl.pb.albeza.CreateAnnotationOperation", 
      PROTO_3, 
      null, 
      "albeza/protocol.proto"
    ) {
      // The size is the length of the retained unknown bytes plus, for each present field, its tag
      // key and its length-prefixed body. Field order does not affect the total, but the total
      // must match what both encode methods write, since the forward writer uses it as the length
      // prefix when this message is nested. Every tag here fits a one-byte key: tag 15 with wire
      // type 2 is 15*8+2 = 122, below 128.
      public override fun encodedSize(`value`: CreateAnnotationOperation): Int {
        var size = value.unknownFields.size
        if (value.annotation_id != null) size +=
            AnnotationId.ADAPTER.encodedSizeWithTag(1, value.annotation_id)
        // annotation_id and range are tested for null explicitly, so an absent value adds nothing
        // to the total.
        if (value.range != null) size += TextRange.ADAPTER.encodedSizeWithTag(2, value.range)
        // The payload terms need no null test because encodedSizeWithTag returns 0 for null, so at
        // most one of the thirteen payload terms adds anything. A set payload counts even when its
        // own content is empty, costing two bytes: its key and a zero length.
        size += TextUnitAnnotationPayload.ADAPTER.encodedSizeWithTag(3,
            value.translator_text_unit_payload)
        size += RequestWordAlternativesPayload.ADAPTER.encodedSizeWithTag(4,
            value.translator_request_word_alternatives_payload)
        size += ProvidedWordAlternativesAnnotationPayload.ADAPTER.encodedSizeWithTag(5,
            value.translator_provided_word_alternatives_payload)
        size += SelectWordAlternativeAnnotationPayload.ADAPTER.encodedSizeWithTag(6,
            value.translator_select_word_alternative_payload)
        size += GlossaryReplacementAnnotationPayload.ADAPTER.encodedSizeWithTag(7,
            value.translator_glossary_replacement_payload)
        size += RequestTextUnitAlternativesPayload.ADAPTER.encodedSizeWithTag(8,
            value.translator_request_text_unit_alternatives_payload)
        size += ProvidedTextUnitAlternativesAnnotationPayload.ADAPTER.encodedSizeWithTag(9,
            value.translator_provided_text_unit_alternatives_payload)
        size += SelectTextUnitAlternativeAnnotationPayload.ADAPTER.encodedSizeWithTag(10,
            value.translator_select_text_unit_alternative_payload)
        size += RequestAutocompletionAnnotationPayload.ADAPTER.encodedSizeWithTag(11,
            value.translator_request_autocompletion_payload)
        size += ProvidedAutocompletionAnnotationPayload.ADAPTER.encodedSizeWithTag(12,
            value.translator_provided_autocompletion_payload)
        size += SelectAutocompletionAnnotationPayload.ADAPTER.encodedSizeWithTag(13,
            value.translator_select_autocompletion_payload)
        size += ProvidedAutomaticTextUnitAlternativesAnnotationPayload.ADAPTER.encodedSizeWithTag(14,
            value.translator_provided_automatic_text_unit_alternatives_payload)
        size += SelectAutomaticTextUnitAlternativeAnnotationPayload.ADAPTER.encodedSizeWithTag(15,
            value.translator_select_automatic_text_unit_alternative_payload)
        return size
      }

      // Writes the present known fields in ascending tag order, then appends the unknown bytes
      // unchanged, so unrecognised data received earlier goes back out after the known fields.
      public override fun encode(writer: ProtoWriter, `value`: CreateAnnotationOperation) {
        if (value.annotation_id != null) AnnotationId.ADAPTER.encodeWithTag(writer, 1,
            value.annotation_id)
        if (value.range != null) TextRange.ADAPTER.encodeWithTag(writer, 2, value.range)
        // encodeWithTag writes nothing for null, so only the single set payload, if any, is
        // emitted. It is written even when its content is empty, which keeps an empty payload
        // distinguishable from no payload.
        TextUnitAnnotationPayload.ADAPTER.encodeWithTag(writer, 3, value.translator_text_unit_payload)
        RequestWordAlternativesPayload.ADAPTER.encodeWithTag(writer, 4,
            value.translator_request_word_alternatives_payload)
        ProvidedWordAlternativesAnnotationPayload.ADAPTER.encodeWithTag(writer, 5,
            value.translator_provided_word_alternatives_payload)
        SelectWordAlternativeAnnotationPayload.ADAPTER.encodeWithTag(writer, 6,
            value.translator_select_word_alternative_payload)
        GlossaryReplacementAnnotationPayload.ADAPTER.encodeWithTag(writer, 7,
            value.translator_glossary_replacement_payload)
        RequestTextUnitAlternativesPayload.ADAPTER.encodeWithTag(writer, 8,
            value.translator_request_text_unit_alternatives_payload)
        ProvidedTextUnitAlternativesAnnotationPayload.ADAPTER.encodeWithTag(writer, 9,
            value.translator_provided_text_unit_alternatives_payload)
        SelectTextUnitAlternativeAnnotationPayload.ADAPTER.encodeWithTag(writer, 10,
            value.translator_select_text_unit_alternative_payload)
        RequestAutocompletionAnnotationPayload.ADAPTER.encodeWithTag(writer, 11,
            value.translator_request_autocompletion_payload)
        ProvidedAutocompletionAnnotationPayload.ADAPTER.encodeWithTag(writer, 12,
            value.translator_provided_autocompletion_payload)
        SelectAutocompletionAnnotationPayload.ADAPTER.encodeWithTag(writer, 13,
            value.translator_select_autocompletion_payload)
        ProvidedAutomaticTextUnitAlternativesAnnotationPayload.ADAPTER.encodeWithTag(writer, 14,
            value.translator_provided_automatic_text_unit_alternatives_payload)
        SelectAutomaticTextUnitAlternativeAnnotationPayload.ADAPTER.encodeWithTag(writer, 15,
            value.translator_select_automatic_text_unit_alternative_payload)
        // Unknown bytes are copied as received, and their tags may be lower or higher than 15, so
        // ascending tag order holds only among the known fields.
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the end toward the start, so this method makes
      // the same calls in exactly the opposite order to produce the same bytes as the forward
      // encode. Any field added to one encode method must go into the other at the mirrored
      // position, or the two outputs will differ.
      public override fun encode(writer: ReverseProtoWriter, `value`: CreateAnnotationOperation) {
        // Written first here, the unknown bytes end up last in the output, matching their place in
        // the forward encode.
        writer.writeBytes(value.unknownFields)
        SelectAutomaticTextUnitAlternativeAnnotationPayload.ADAPTER.encodeWithTag(writer, 15,
            value.translator_select_automatic_text_unit_alternative_payload)
        ProvidedAutomaticTextUnitAlternativesAnnotationPayload.ADAPTER.encodeWithTag(writer, 14,
            value.translator_provided_automatic_text_unit_alternatives_payload)
        SelectAutocompletionAnnotationPayload.ADAPTER.encodeWithTag(writer, 13,
            value.translator_select_autocompletion_payload)
        ProvidedAutocompletionAnnotationPayload.ADAPTER.encodeWithTag(writer, 12,
            value.translator_provided_autocompletion_payload)
        RequestAutocompletionAnnotationPayload.ADAPTER.encodeWithTag(writer, 11,
            value.translator_request_autocompletion_payload)
        SelectTextUnitAlternativeAnnotationPayload.ADAPTER.encodeWithTag(writer, 10,
            value.translator_select_text_unit_alternative_payload)
        ProvidedTextUnitAlternativesAnnotationPayload.ADAPTER.encodeWithTag(writer, 9,
            value.translator_provided_text_unit_alternatives_payload)
        RequestTextUnitAlternativesPayload.ADAPTER.encodeWithTag(writer, 8,
            value.translator_request_text_unit_alternatives_payload)
        GlossaryReplacementAnnotationPayload.ADAPTER.encodeWithTag(writer, 7,
            value.translator_glossary_replacement_payload)
        SelectWordAlternativeAnnotationPayload.ADAPTER.encodeWithTag(writer, 6,
            value.translator_select_word_alternative_payload)
        ProvidedWordAlternativesAnnotationPayload.ADAPTER.encodeWithTag(writer, 5,
            value.translator_provided_word_alternatives_payload)
        RequestWordAlternativesPayload.ADAPTER.encodeWithTag(writer, 4,
            value.translator_request_word_alternatives_payload)
        TextUnitAnnotationPayload.ADAPTER.encodeWithTag(writer, 3, value.translator_text_unit_payload)
        // As in the forward encode, range and annotation_id are written only when non-null, and
        // they come last here so they end up first in the output.
        if (value.range != null) TextRange.ADAPTER.encodeWithTag(writer, 2, value.range)
        if (value.annotation_id != null) AnnotationId.ADAPTER.encodeWithTag(writer, 1,
            value.annotation_id)
      }

      // Every field starts as null, so any tag missing from the input leaves its field null, and
      // an empty input decodes to an instance with nothing set.
      public override fun decode(reader: ProtoReader): CreateAnnotationOperation {
        var annotation_id: AnnotationId? = null
        var range: TextRange? = null
        var translator_text_unit_payload: TextUnitAnnotationPayload? = null
        var translator_request_word_alternatives_payload: RequestWordAlternativesPayload? = null
        var translator_provided_word_alternatives_payload: ProvidedWordAlternativesAnnotationPayload?
            = null
        var translator_select_word_alternative_payload: SelectWordAlternativeAnnotationPayload? = null
        var translator_glossary_replacement_payload: GlossaryReplacementAnnotationPayload? = null
        var translator_request_text_unit_alternatives_payload: RequestTextUnitAlternativesPayload? =
            null
        var translator_provided_text_unit_alternatives_payload: ProvidedTextUnitAlternativesAnnotationPayload?
            = null
        var translator_select_text_unit_alternative_payload: SelectTextUnitAlternativeAnnotationPayload?
            = null
        var translator_request_autocompletion_payload: RequestAutocompletionAnnotationPayload? = null
        var translator_provided_autocompletion_payload: ProvidedAutocompletionAnnotationPayload? = null
        var translator_select_autocompletion_payload: SelectAutocompletionAnnotationPayload? = null
        var translator_provided_automatic_text_unit_alternatives_payload:
            ProvidedAutomaticTextUnitAlternativesAnnotationPayload? = null
        var translator_select_automatic_text_unit_alternative_payload:
            SelectAutomaticTextUnitAlternativeAnnotationPayload? = null
        // forEachTag reads tag after tag until the message ends, running this block for each one.
        // It returns the bytes gathered by readUnknownField for tags outside 1 to 15, and those
        // bytes become the new instance's unknownFields.
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // If a tag appears more than once, the later decoded value replaces the earlier one
            // instead of being merged with it.
            1 -> annotation_id = AnnotationId.ADAPTER.decode(reader)
            2 -> range = TextRange.ADAPTER.decode(reader)
            // Each payload tag fills its own local, so input that carries two different payload
            // tags leaves two non-null locals. The constructor call at the end then throws
            // IllegalArgumentException instead of returning a value.
            3 -> translator_text_unit_payload = TextUnitAnnotationPayload.ADAPTER.decode(reader)
            4 -> translator_request_word_alternatives_payload =
                RequestWordAlternativesPayload.ADAPTER.decode(reader)
            5 -> translator_provided_word_alternatives_payload =
                ProvidedWordAlternativesAnnotationPayload.ADAPTER.decode(reader)
            6 -> translator_select_word_alternative_payload =
                SelectWordAlternativeAnnotationPayload.ADAPTER.decode(reader)
            7 -> translator_glossary_replacement_payload =
                GlossaryReplacementAnnotationPayload.ADAPTER.decode(reader)
            8 -> translator_request_text_unit_alternatives_payload =
                RequestTextUnitAlternativesPayload.ADAPTER.decode(reader)
            9 -> translator_provided_text_unit_alternatives_payload =
                ProvidedTextUnitAlternativesAnnotationPayload.ADAPTER.decode(reader)
            10 -> translator_select_text_unit_alternative_payload =
                SelectTextUnitAlternativeAnnotationPayload.ADAPTER.decode(reader)
            11 -> translator_request_autocompletion_payload =
                RequestAutocompletionAnnotationPayload.ADAPTER.decode(reader)
            12 -> translator_provided_autocompletion_payload =
                ProvidedAutocompletionAnnotationPayload.ADAPTER.decode(reader)
            13 -> translator_select_autocompletion_payload =
                SelectAutocompletionAnnotationPayload.ADAPTER.decode(reader)
            14 -> translator_provided_automatic_text_unit_alternatives_payload =
                ProvidedAutomaticTextUnitAlternativesAnnotationPayload.ADAPTER.decode(reader)
            15 -> translator_select_automatic_text_unit_alternative_payload =
                SelectAutomaticTextUnitAlternativeAnnotationPayload.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Building through the constructor applies the at-most-one-payload check to decoded data
        // and attaches the unknown bytes, so a later encode writes them back unchanged.
        return CreateAnnotationOperation(
          annotation_id = annotation_id,
          range = range,
          translator_text_unit_payload = translator_text_unit_payload,
          translator_request_word_alternatives_payload =
              translator_request_word_alternatives_payload,
          translator_provided_word_alternatives_payload =
              translator_provided_word_alternatives_payload,
          translator_select_word_alternative_payload = translator_select_word_alternative_payload,
          translator_glossary_replacement_payload = translator_glossary_replacement_payload,
          translator_request_text_unit_alternatives_payload =
              translator_request_text_unit_alternatives_payload,
          translator_provided_text_unit_alternatives_payload =
              translator_provided_text_unit_alternatives_payload,
          translator_select_text_unit_alternative_payload =
              translator_select_text_unit_alternative_payload,
          translator_request_autocompletion_payload = translator_request_autocompletion_payload,
          translator_provided_autocompletion_payload = translator_provided_autocompletion_payload,
          translator_select_autocompletion_payload = translator_select_autocompletion_payload,
          translator_provided_automatic_text_unit_alternatives_payload =
              translator_provided_automatic_text_unit_alternatives_payload,
          translator_select_automatic_text_unit_alternative_payload =
              translator_select_automatic_text_unit_alternative_payload,
          unknownFields = unknownFields
        )
      }

      // Produces a copy in which each present nested message is passed through its own adapter's
      // redact, null fields stay null, and unknownFields become empty, so no unrecognised bytes
      // survive. The copy goes through the constructor, but a non-null payload maps to a non-null
      // redacted payload, so the payload count is unchanged and the check passes as it did for the
      // input.
      public override fun redact(`value`: CreateAnnotationOperation): CreateAnnotationOperation =
          value.copy(
        annotation_id = value.annotation_id?.let(AnnotationId.ADAPTER::redact),
        range = value.range?.let(TextRange.ADAPTER::redact),
        translator_text_unit_payload =
            value.translator_text_unit_payload?.let(TextUnitAnnotationPayload.ADAPTER::redact),
        translator_request_word_alternatives_payload =
            value.translator_request_word_alternatives_payload?.let(RequestWordAlternativesPayload.ADAPTER::redact),
        translator_provided_word_alternatives_payload =
            value.translator_provided_word_alternatives_payload?.let(ProvidedWordAlternativesAnnotationPayload.ADAPTER::redact),
        translator_select_word_alternative_payload =
            value.translator_select_word_alternative_payload?.let(SelectWordAlternativeAnnotationPayload.ADAPTER::redact),
        translator_glossary_replacement_payload =
            value.translator_glossary_replacement_payload?.let(GlossaryReplacementAnnotationPayload.ADAPTER::redact),
        translator_request_text_unit_alternatives_payload =
            value.translator_request_text_unit_alternatives_payload?.let(RequestTextUnitAlternativesPayload.ADAPTER::redact),
        translator_provided_text_unit_alternatives_payload =
            value.translator_provided_text_unit_alternatives_payload?.let(ProvidedTextUnitAlternativesAnnotationPayload.ADAPTER::redact),
        translator_select_text_unit_alternative_payload =
            value.translator_select_text_unit_alternative_payload?.let(SelectTextUnitAlternativeAnnotationPayload.ADAPTER::redact),
        translator_request_autocompletion_payload =
            value.translator_request_autocompletion_payload?.let(RequestAutocompletionAnnotationPayload.ADAPTER::redact),
        translator_provided_autocompletion_payload =
            value.translator_provided_autocompletion_payload?.let(ProvidedAutocompletionAnnotationPayload.ADAPTER::redact),
        translator_select_autocompletion_payload =
            value.translator_select_autocompletion_payload?.let(SelectAutocompletionAnnotationPayload.ADAPTER::redact),
        translator_provided_automatic_text_unit_alternatives_payload =
            value.translator_provided_automatic_text_unit_alternatives_payload?.let(ProvidedAutomaticTextUnitAlternativesAnnotationPayload.ADAPTER::redact),
        translator_select_automatic_text_unit_alternative_payload =
            value.translator_select_automatic_text_unit_alternative_payload?.let(SelectAutomaticTextUnitAlternativeAnnotationPayload.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    // Fixed at 0 for Java serialization of instances; a stream written under one value cannot be
    // read back by a class declaring a different one.
    private const val serialVersionUID: Long = 0L
  }
}
