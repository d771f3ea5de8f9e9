/*
 * Holds one proto3 message that pairs a property name with at most one typed value, and converts
 * it to and from the wire format through the Wire runtime. The constructor enforces the one-value
 * rule. copy, decode and redact all build new instances through that same constructor, so every
 * path that creates an instance is checked. The companion ADAPTER does the byte work: encodedSize
 * and the two encode methods must agree on which fields they write, decode rebuilds an instance
 * tag by tag, and redact produces a scrubbed copy. Bytes for tags this class does not handle are
 * carried in unknownFields and written back after the known fields, so they survive a decode and
 * re-encode round trip.
 */
package albeza

import com.squareup.wire.FieldEncoding
import com.squareup.wire.Message
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.countNonNull
import albeza.translator.CalculatedSourceLanguagePropertyValue
import albeza.translator.CalculatedTargetLanguagePropertyValue
import albeza.translator.FormalityModePropertyValue
import albeza.translator.FormalityModesPropertyValue
import albeza.translator.GlossaryIdPropertyValue
import albeza.translator.GlossaryList
import albeza.translator.GlossarySupportPropertyValue
import albeza.translator.LanguageModelPropertyValue
import albeza.translator.LanguageModelsPropertyValue
import albeza.translator.MaximumTextLengthPropertyValue
import albeza.translator.RequestedSourceLanguagePayload
import albeza.translator.RequestedTargetLanguage
import albeza.translator.SourceLanguagesPropertyValue
import albeza.translator.TargetLanguagesPropertyValue
import albeza.translator.TextDirectionPropertyValue
import okio.ByteString

/**
 * Immutable message value. property_name is a plain proto3 scalar whose default,
 * PROPERTY_NAME_UNSPECIFIED, is left off the wire. The fifteen nullable parameters after it form
 * the group named value in their annotations, where null means absent. Tags 6 and 11 belong to no
 * parameter, so bytes with those tags end up in unknownFields on decode. unknownFields is handed
 * to the Message base class along with ADAPTER, and equals, hashCode and both encoders read it
 * back from there.
 */
public class SetPropertyOperation(
  @field:WireField(
    tag = 1,
    adapter = "deepl.pb.albeza.PropertyName#ADAPTER",
    label = WireField.Label.OMIT_IDENTITY,
    jsonName = "propertyName",
    schemaIndex = 0,
  )
  public val property_name: PropertyName = PropertyName.PROPERTY_NAME_UNSPECIFIED,
  @field:WireField(
    tag = 2,
    adapter = "deepl.pb.albeza.translator.SourceLanguagesPropertyValue#ADAPTER",
    oneofName = "value",
    jsonName = "translatorSourceLanguagesValue",
    schemaIndex = 1,
  )
  public val translator_source_languages_value: SourceLanguagesPropertyValue? = null,
  @field:WireField(
    tag = 3,
    adapter = "deepl.pb.albeza.translator.TargetLanguagesPropertyValue#ADAPTER",
    oneofName = "value",
    jsonName = "translatorTargetLanguagesValue",
    schemaIndex = 2,
  )
  public val translator_target_languages_value: TargetLanguagesPropertyValue? = null,
  @field:WireField(
    tag = 4,
    adapter = "deepl.pb.albeza.translator.RequestedSourceLanguagePropertyValue#ADAPTER",
    oneofName = "value",
    jsonName = "translatorRequestedSourceLanguageValue",
    schemaIndex = 3,
  )
  public val translator_requested_source_language_value: RequestedSourceLanguagePayload? = null,
  @field:WireField(
    tag = 5,
    adapter = "deepl.pb.albeza.translator.RequestedTargetLanguagePropertyValue#ADAPTER",
    oneofName = "value",
    jsonName = "translatorRequestedTargetLanguageValue",
    schemaIndex = 4,
  )
  public val translator_requested_target_language_value: RequestedTargetLanguage? = null,
  @field:WireField(
    tag = 7,
    adapter = "deepl.pb.albeza.translator.FormalityModesPropertyValue#ADAPTER",
    oneofName = "value",
    jsonName = "translatorFormalityModesValue",
    schemaIndex = 5,
  )
  public val translator_formality_modes_value: FormalityModesPropertyValue? = null,
  @field:WireField(
    tag = 8,
    adapter = "deepl.pb.albeza.translator.FormalityModePropertyValue#ADAPTER",
    oneofName = "value",
    jsonName = "translatorFormalityModeValue",
    schemaIndex = 6,
  )
  public val translator_formality_mode_value: FormalityModePropertyValue? = null,
  @field:WireField(
    tag = 9,
    adapter = "deepl.pb.albeza.translator.GlossarySupportPropertyValue#ADAPTER",
    oneofName = "value",
    jsonName = "translatorGlossarySupportValue",
    schemaIndex = 7,
  )
  public val translator_glossary_support_value: GlossarySupportPropertyValue? = null,
  @field:WireField(
    tag = 10,
    adapter = "deepl.pb.albeza.translator.GlossaryList#ADAPTER",
    oneofName = "value",
    jsonName = "translatorGlossaryListValue",
    schemaIndex = 8,
  )
  public val translator_glossary_list_value: GlossaryList? = null,
  @field:WireField(
    tag = 12,
    adapter = "deepl.pb.albeza.translator.TextDirectionPropertyValue#ADAPTER",
    oneofName = "value",
    jsonName = "textDirectionValue",
    schemaIndex = 9,
  )
  public val text_direction_value: TextDirectionPropertyValue? = null,
  @field:WireField(
    tag = 13,
    adapter = "deepl.pb.albeza.translator.CalculatedSourceLanguagePropertyValue#ADAPTER",
    oneofName = "value",
    jsonName = "translatorCalculatedSourceLanguageValue",
    schemaIndex = 10,
  )
  public val translator_calculated_source_language_value: CalculatedSourceLanguagePropertyValue? = null,
  @field:WireField(
    tag = 14,
    adapter = "deepl.pb.albeza.translator.MaximumTextLengthPropertyValue#ADAPTER",
    oneofName = "value",
    jsonName = "maximumTextLengthValue",
    schemaIndex = 11,
  )
  public val maximum_text_length_value: MaximumTextLengthPropertyValue? = null,
  @field:WireField(
    tag = 15,
    adapter = "deepl.pb.albeza.translator.LanguageModelsPropertyValue#ADAPTER",
    oneofName = "value",
    jsonName = "translatorLanguageModelsValue",
    schemaIndex = 12,
  )
  public val translator_language_models_value: LanguageModelsPropertyValue? = null,
  @field:WireField(
    tag = 16,
    adapter = "deepl.pb.albeza.translator.LanguageModelPropertyValue#ADAPTER",
    oneofName = "value",
    jsonName = "translatorLanguageModelValue",
    schemaIndex = 13,
  )
  public val translator_language_model_value: LanguageModelPropertyValue? = null,
  @field:WireField(
    tag = 17,
    adapter = "deepl.pb.albeza.translator.GlossaryIdPropertyValue#ADAPTER",
    oneofName = "value",
    jsonName = "translatorGlossaryIdValue",
    schemaIndex = 14,
  )
  public val translator_glossary_id_value: GlossaryIdPropertyValue? = null,
  @field:WireField(
    tag = 18,
    adapter =
        "deepl.pb.albeza.translator.CalculatedTargetLanguagePropertyValue#ADAPTER",
    oneofName = "value",
    jsonName = "translatorCalculatedTargetLanguageValue",
    schemaIndex = 15,
  )
  public val translator_calculated_target_language_value: CalculatedTargetLanguagePropertyValue? =
      null,
  unknownFields: ByteString = ByteString.EMPTY,
) : Message<SetPropertyOperation, Nothing>(ADAPTER, unknownFields) {
  init {
    // countNonNull tallies how many of the fifteen group members are set. If more than one is set,
    // require throws IllegalArgumentException with the message below, so an instance with two
    // members never exists. Zero is allowed, so an instance may carry only a property name.
    // property_name is outside the count, so any name may pair with any member or with none;
    // nothing here ties the chosen member to the name.
    require(countNonNull(translator_source_languages_value, translator_target_languages_value,
            translator_requested_source_language_value,
            translator_requested_target_language_value, translator_formality_modes_value,
            translator_formality_mode_value, translator_glossary_support_value,
            translator_glossary_list_value, text_direction_value,
            translator_calculated_source_language_value, maximum_text_length_value,
            translator_language_models_value, translator_language_model_value,
            translator_glossary_id_value, translator_calculated_target_language_value) <= 1) {
      "At most one of translator_source_languages_value, translator_target_languages_value, translator_requested_source_language_value, translator_requested_target_language_value, translator_formality_modes_value, translator_formality_mode_value, translator_glossary_support_value, translator_glossary_list_value, text_direction_value, translator_calculated_source_language_value, maximum_text_length_value, translator_language_models_value, translator_language_model_value, translator_glossary_id_value, translator_calculated_target_language_value may be non-null"
    }
  }

  // Returns a new instance with the given fields replaced and the rest taken from this one.
  // Because it calls the constructor, the one-member rule is checked again. On an instance whose
  // maximum_text_length_value is set, copy(text_direction_value = x) leaves two members non-null
  // and throws. To switch members, pass the old one as null in the same call.
  public fun copy(
    property_name: PropertyName = this.property_name,
    translator_source_languages_value: SourceLanguagesPropertyValue? = this.translator_source_languages_value,
    translator_target_languages_value: TargetLanguagesPropertyValue? = this.translator_target_languages_value,
    translator_requested_source_language_value: RequestedSourceLanguagePayload? = this.translator_requested_source_language_value,
    translator_requested_target_language_value: RequestedTargetLanguage? = this.translator_requested_target_language_value,
    translator_formality_modes_value: FormalityModesPropertyValue? = this.translator_formality_modes_value,
    translator_formality_mode_value: FormalityModePropertyValue? = this.translator_formality_mode_value,
    translator_glossary_support_value: GlossarySupportPropertyValue? = this.translator_glossary_support_value,
    translator_glossary_list_value: GlossaryList? = this.translator_glossary_list_value,
    text_direction_value: TextDirectionPropertyValue? = this.text_direction_value,
    translator_calculated_source_language_value: CalculatedSourceLanguagePropertyValue? =
        this.translator_calculated_source_language_value,
    maximum_text_length_value: MaximumTextLengthPropertyValue? =
        this.maximum_text_length_value,
    translator_language_models_value: LanguageModelsPropertyValue? =
        this.translator_language_models_value,
    translator_language_model_value: LanguageModelPropertyValue? =
        this.translator_language_model_value,
    translator_glossary_id_value: GlossaryIdPropertyValue? = this.translator_glossary_id_value,
    translator_calculated_target_language_value: CalculatedTargetLanguagePropertyValue? =
        this.translator_calculated_target_language_value,
    unknownFields: ByteString = this.unknownFields,
  ): SetPropertyOperation = SetPropertyOperation(property_name, translator_source_languages_value,
      translator_target_languages_value, translator_requested_source_language_value,
      translator_requested_target_language_value, translator_formality_modes_value,
      translator_formality_mode_value, translator_glossary_support_value,
      translator_glossary_list_value, text_direction_value,
      translator_calculated_source_language_value, maximum_text_length_value,
      translator_language_models_value, translator_language_model_value,
      translator_glossary_id_value, translator_calculated_target_language_value, unknownFields)

  // Value equality over every field, including unknownFields. Nested values are compared with
  // their own equals. Two nulls are equal, and null never equals a set value.
  public override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is SetPropertyOperation) return false
    // Checked before the known fields. Two instances whose known fields match but which carry
    // different unrecognised bytes compare unequal; for example, one decoded with an extra tag 6
    // field differs from one decoded without it.
    if (unknownFields != other.unknownFields) return false
    if (property_name != other.property_name) return false
    if (translator_source_languages_value != other.translator_source_languages_value) return false
    if (translator_target_languages_value != other.translator_target_languages_value) return false
    if (translator_requested_source_language_value !=
        other.translator_requested_source_language_value) return false
    if (translator_requested_target_language_value !=
        other.translator_requested_target_language_value) return false
    if (translator_formality_modes_value != other.translator_formality_modes_value) return false
    if (translator_formality_mode_value != other.translator_formality_mode_value) return false
    if (translator_glossary_support_value != other.translator_glossary_support_value) return false
    if (translator_glossary_list_value != other.translator_glossary_list_value) return false
    if (text_direction_value != other.text_direction_value) return false
    if (translator_calculated_source_language_value !=
        other.translator_calculated_source_language_value) return false
    if (maximum_text_length_value != other.maximum_text_length_value) return false
    if (translator_language_models_value != other.translator_language_models_value) return false
    if (translator_language_model_value != other.translator_language_model_value) return false
    if (translator_glossary_id_value != other.translator_glossary_id_value) return false
    if (translator_calculated_target_language_value !=
        other.translator_calculated_target_language_value) return false
    return true
  }

  // Folds unknownFields, property_name and each group member into one Int. A null member counts as
  // 0, and the running total is multiplied by 37 before each next part is added. The order of the
  // terms follows the field order, so moving a term changes every hash.
  public override fun hashCode(): Int {
    var result = super.hashCode
    // The base class field serves as a cache in which 0 means not yet computed. Instances are
    // immutable, so the cached value stays correct. A message whose computed hash is exactly 0 is
    // simply recomputed on each call.
    if (result == 0) {
      result = unknownFields.hashCode()
      // Worked step: if unknownFields hashes to 1 and property_name to 2, result becomes 1 * 37 +
      // 2 = 39. A null member next gives 39 * 37 + 0 = 1443. Int overflow wraps around, which does
      // not matter for a hash.
      result = result * 37 + property_name.hashCode()
      result = result * 37 + (translator_source_languages_value?.hashCode() ?: 0)
      result = result * 37 + (translator_target_languages_value?.hashCode() ?: 0)
      result = result * 37 + (translator_requested_source_language_value?.hashCode() ?: 0)
      result = result * 37 + (translator_requested_target_language_value?.hashCode() ?: 0)
      result = result * 37 + (translator_formality_modes_value?.hashCode() ?: 0)
      result = result * 37 + (translator_formality_mode_value?.hashCode() ?: 0)
      result = result * 37 + (translator_glossary_support_value?.hashCode() ?: 0)
      result = result * 37 + (translator_glossary_list_value?.hashCode() ?: 0)
      result = result * 37 + (text_direction_value?.hashCode() ?: 0)
      result = result * 37 + (translator_calculated_source_language_value?.hashCode() ?: 0)
      result = result * 37 + (maximum_text_length_value?.hashCode() ?: 0)
      result = result * 37 + (translator_language_models_value?.hashCode() ?: 0)
      result = result * 37 + (translator_language_model_value?.hashCode() ?: 0)
      result = result * 37 + (translator_glossary_id_value?.hashCode() ?: 0)
      result = result * 37 + (translator_calculated_target_language_value?.hashCode() ?: 0)
      super.hashCode = result
    }
    return result
  }

  // newBuilder always throws AssertionError. The ERROR deprecation level turns any Kotlin call to
  // it into a compile error, so instances are changed through copy instead.
  @Deprecated(
    message = "Builders are deprecated and only available in a javaInterop build; " +
        "see https://square.github.io/wire/wire_compiler/#kotlin",
    level = DeprecationLevel.ERROR,
  )
  public override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Builds a readable form. property_name is always listed, even when it is
  // PROPERTY_NAME_UNSPECIFIED, followed by only the non-null members in declaration order.
  // unknownFields are never printed, and nested values use their own toString.
  public override fun toString(): String {
    val result = mutableListOf<String>()
    result += """property_name=$property_name"""
    if (translator_source_languages_value != null) {
      result += """translator_source_languages_value=$translator_source_languages_value"""
    }
    if (translator_target_languages_value != null) {
      result += """translator_target_languages_value=$translator_target_languages_value"""
    }
    if (translator_requested_source_language_value != null) {
      result +=
          """translator_requested_source_language_value=$translator_requested_source_language_value"""
    }
    if (translator_requested_target_language_value != null) {
      result +=
          """translator_requested_target_language_value=$translator_requested_target_language_value"""
    }
    if (translator_formality_modes_value != null) {
      result += """translator_formality_modes_value=$translator_formality_modes_value"""
    }
    if (translator_formality_mode_value != null) {
      result += """translator_formality_mode_value=$translator_formality_mode_value"""
    }
    if (translator_glossary_support_value != null) {
      result += """translator_glossary_support_value=$translator_glossary_support_value"""
    }
    if (translator_glossary_list_value != null) {
      result += """translator_glossary_list_value=$translator_glossary_list_value"""
    }
    if (text_direction_value != null) {
      result += """text_direction_value=$text_direction_value"""
    }
    if (translator_calculated_source_language_value != null) {
      result +=
          """translator_calculated_source_language_value=$translator_calculated_source_language_value"""
    }
    if (maximum_text_length_value != null) {
      result += """maximum_text_length_value=$maximum_text_length_value"""
    }
    if (translator_language_models_value != null) {
      result += """translator_language_models_value=$translator_language_models_value"""
    }
    if (translator_language_model_value != null) {
      result += """translator_language_model_value=$translator_language_model_value"""
    }
    if (translator_glossary_id_value != null) {
      result += """translator_glossary_id_value=$translator_glossary_id_value"""
    }
    if (translator_calculated_target_language_value != null) {
      result +=
          """translator_calculated_target_language_value=$translator_calculated_target_language_value"""
    }
    // Example: with one member set the output looks like SetPropertyOperation{property_name=N,
    // text_direction_value=V}, where N and V are those objects' own string forms. With no member
    // set, only the property_name entry appears between the braces.
    return result.joinToString(prefix = "SetPropertyOperation{", separator = ", ", postfix = "}")
  }

  public companion object {
    /**
     * Single shared adapter through which every encode, decode, size and redact call for this
     * message goes; the constructor also passes it to the Message base class. It declares
     * LENGTH_DELIMITED encoding, as every embedded message uses, the type URL used when the
     * message is packed into an Any, proto3 syntax, and the .proto path the message comes from.
     */
    @JvmField
    public val ADAPTER: ProtoAdapter<SetPropertyOperation> = object : ProtoAdapter<SetPropertyOperation>(FieldEncoding.LENGTH_DELIMITED,
        SetPropertyOperation::class, "type.googleapis.com/deepl.pb.albeza.SetPropertyOperation", Syntax.PROTO_3, null, "albeza/protocol.proto"
        ) {
      // Returns the exact byte count that encode will write. A parent adapter needs this number to
      // write the length prefix before this message's body. Each written field adds its tag,
      // length and body bytes, plus the raw unknownFields. It must skip the same fields that
      // encode skips; if the two disagree, the prefix no longer matches the body and the
      // surrounding stream cannot be read back.
      public override fun encodedSize(`value`: SetPropertyOperation): Int {
        var size = value.unknownFields.size
        // Proto3 rule for property_name: the default PROPERTY_NAME_UNSPECIFIED adds nothing, and
        // every other value adds tag 1 plus its varint. The same condition guards both encode
        // methods.
        if (value.property_name != PropertyName.PROPERTY_NAME_UNSPECIFIED) {
          size += PropertyName.ADAPTER.encodedSizeWithTag(1, value.property_name)
        }
        // encodedSizeWithTag yields 0 for a null value, so none of the calls below needs its own
        // null check. Given the constructor's one-member rule, at most one of them contributes
        // bytes.
        size += SourceLanguagesPropertyValue.ADAPTER.encodedSizeWithTag(2,
            value.translator_source_languages_value)
        size += TargetLanguagesPropertyValue.ADAPTER.encodedSizeWithTag(3,
            value.translator_target_languages_value)
        size += RequestedSourceLanguagePayload.ADAPTER.encodedSizeWithTag(4,
            value.translator_requested_source_language_value)
        size += RequestedTargetLanguage.ADAPTER.encodedSizeWithTag(5,
            value.translator_requested_target_language_value)
        size += FormalityModesPropertyValue.ADAPTER.encodedSizeWithTag(7,
            value.translator_formality_modes_value)
        size += FormalityModePropertyValue.ADAPTER.encodedSizeWithTag(8,
            value.translator_formality_mode_value)
        size += GlossarySupportPropertyValue.ADAPTER.encodedSizeWithTag(9,
            value.translator_glossary_support_value)
        size += GlossaryList.ADAPTER.encodedSizeWithTag(10, value.translator_glossary_list_value)
        size += TextDirectionPropertyValue.ADAPTER.encodedSizeWithTag(12, value.text_direction_value)
        size += CalculatedSourceLanguagePropertyValue.ADAPTER.encodedSizeWithTag(13,
            value.translator_calculated_source_language_value)
        size += MaximumTextLengthPropertyValue.ADAPTER.encodedSizeWithTag(14,
            value.maximum_text_length_value)
        size += LanguageModelsPropertyValue.ADAPTER.encodedSizeWithTag(15,
            value.translator_language_models_value)
        size += LanguageModelPropertyValue.ADAPTER.encodedSizeWithTag(16,
            value.translator_language_model_value)
        size += GlossaryIdPropertyValue.ADAPTER.encodedSizeWithTag(17,
            value.translator_glossary_id_value)
        size += CalculatedTargetLanguagePropertyValue.ADAPTER.encodedSizeWithTag(18,
            value.translator_calculated_target_language_value)
        return size
      }

      // Forward writer: emits fields in ascending tag order. property_name comes first, then
      // whichever group member is set, then the stored unknownFields. encodeWithTag writes nothing
      // for a null member.
      public override fun encode(writer: ProtoWriter, `value`: SetPropertyOperation) {
        if (value.property_name != PropertyName.PROPERTY_NAME_UNSPECIFIED) {
          PropertyName.ADAPTER.encodeWithTag(writer, 1, value.property_name)
        }
        SourceLanguagesPropertyValue.ADAPTER.encodeWithTag(writer, 2,
            value.translator_source_languages_value)
        TargetLanguagesPropertyValue.ADAPTER.encodeWithTag(writer, 3,
            value.translator_target_languages_value)
        RequestedSourceLanguagePayload.ADAPTER.encodeWithTag(writer, 4,
            value.translator_requested_source_language_value)
        RequestedTargetLanguage.ADAPTER.encodeWithTag(writer, 5,
            value.translator_requested_target_language_value)
        FormalityModesPropertyValue.ADAPTER.encodeWithTag(writer, 7,
            value.translator_formality_modes_value)
        FormalityModePropertyValue.ADAPTER.encodeWithTag(writer, 8,
            value.translator_formality_mode_value)
        GlossarySupportPropertyValue.ADAPTER.encodeWithTag(writer, 9,
            value.translator_glossary_support_value)
        GlossaryList.ADAPTER.encodeWithTag(writer, 10, value.translator_glossary_list_value)
        TextDirectionPropertyValue.ADAPTER.encodeWithTag(writer, 12, value.text_direction_value)
        CalculatedSourceLanguagePropertyValue.ADAPTER.encodeWithTag(writer, 13,
            value.translator_calculated_source_language_value)
        MaximumTextLengthPropertyValue.ADAPTER.encodeWithTag(writer, 14,
            value.maximum_text_length_value)
        LanguageModelsPropertyValue.ADAPTER.encodeWithTag(writer, 15,
            value.translator_language_models_value)
        LanguageModelPropertyValue.ADAPTER.encodeWithTag(writer, 16,
            value.translator_language_model_value)
        GlossaryIdPropertyValue.ADAPTER.encodeWithTag(writer, 17,
            value.translator_glossary_id_value)
        CalculatedTargetLanguagePropertyValue.ADAPTER.encodeWithTag(writer, 18,
            value.translator_calculated_target_language_value)
        // Unknown bytes go last, after all known fields, so bytes kept by decode are passed on
        // unchanged.
        writer.writeBytes(value.unknownFields)
      }

      // Reverse writer variant. The writer fills its buffer from the end toward the front, so the
      // calls run in the opposite order: unknownFields first and property_name last. The finished
      // bytes come out in the same order as the forward encoder: tag 1, then the member, then
      // unknownFields. A field added to one encoder must be added to the other at the mirrored
      // position.
      public override fun encode(writer: ReverseProtoWriter, `value`: SetPropertyOperation) {
        writer.writeBytes(value.unknownFields)
        CalculatedTargetLanguagePropertyValue.ADAPTER.encodeWithTag(writer, 18,
            value.translator_calculated_target_language_value)
        GlossaryIdPropertyValue.ADAPTER.encodeWithTag(writer, 17,
            value.translator_glossary_id_value)
        LanguageModelPropertyValue.ADAPTER.encodeWithTag(writer, 16,
            value.translator_language_model_value)
        LanguageModelsPropertyValue.ADAPTER.encodeWithTag(writer, 15,
            value.translator_language_models_value)
        MaximumTextLengthPropertyValue.ADAPTER.encodeWithTag(writer, 14,
            value.maximum_text_length_value)
        CalculatedSourceLanguagePropertyValue.ADAPTER.encodeWithTag(writer, 13,
            value.translator_calculated_source_language_value)
        TextDirectionPropertyValue.ADAPTER.encodeWithTag(writer, 12, value.text_direction_value)
        GlossaryList.ADAPTER.encodeWithTag(writer, 10, value.translator_glossary_list_value)
        GlossarySupportPropertyValue.ADAPTER.encodeWithTag(writer, 9,
            value.translator_glossary_support_value)
        FormalityModePropertyValue.ADAPTER.encodeWithTag(writer, 8,
            value.translator_formality_mode_value)
        FormalityModesPropertyValue.ADAPTER.encodeWithTag(writer, 7,
            value.translator_formality_modes_value)
        RequestedTargetLanguage.ADAPTER.encodeWithTag(writer, 5,
            value.translator_requested_target_language_value)
        RequestedSourceLanguagePayload.ADAPTER.encodeWithTag(writer, 4,
            value.translator_requested_source_language_value)
        TargetLanguagesPropertyValue.ADAPTER.encodeWithTag(writer, 3,
            value.translator_target_languages_value)
        SourceLanguagesPropertyValue.ADAPTER.encodeWithTag(writer, 2,
            value.translator_source_languages_value)
        // Same default check as the forward path; an unspecified name writes no bytes.
        if (value.property_name != PropertyName.PROPERTY_NAME_UNSPECIFIED) {
          PropertyName.ADAPTER.encodeWithTag(writer, 1, value.property_name)
        }
      }

      // Reads one encoded message. Each field starts at its proto3 default, and forEachTag visits
      // every tag until the message ends. forEachTag returns the bytes of all tags the when block
      // passed to readUnknownField, and those become unknownFields. The constructor then checks
      // the one-member rule on the result.
      public override fun decode(reader: ProtoReader): SetPropertyOperation {
        // These defaults match the constructor's. A tag absent from the input leaves its field at
        // UNSPECIFIED or null, so an empty input decodes to an instance with no name and no
        // member.
        var property_name: PropertyName = PropertyName.PROPERTY_NAME_UNSPECIFIED
        var translator_source_languages_value: SourceLanguagesPropertyValue? = null
        var translator_target_languages_value: TargetLanguagesPropertyValue? = null
        var translator_requested_source_language_value: RequestedSourceLanguagePayload? = null
        var translator_requested_target_language_value: RequestedTargetLanguage? = null
        var translator_formality_modes_value: FormalityModesPropertyValue? = null
        var translator_formality_mode_value: FormalityModePropertyValue? = null
        var translator_glossary_support_value: GlossarySupportPropertyValue? = null
        var translator_glossary_list_value: GlossaryList? = null
        var text_direction_value: TextDirectionPropertyValue? = null
        var translator_calculated_source_language_value: CalculatedSourceLanguagePropertyValue? = null
        var maximum_text_length_value: MaximumTextLengthPropertyValue? = null
        var translator_language_models_value: LanguageModelsPropertyValue? = null
        var translator_language_model_value: LanguageModelPropertyValue? = null
        var translator_glossary_id_value: GlossaryIdPropertyValue? = null
        var translator_calculated_target_language_value: CalculatedTargetLanguagePropertyValue?
            = null
        val unknownFields = reader.forEachTag { tag ->
          when (tag) {
            // An enum number with no matching constant raises EnumConstantNotFoundException.
            // Instead of failing the whole message, the number is kept as a varint unknown field
            // under tag 1. property_name keeps its earlier value, which is
            // PROPERTY_NAME_UNSPECIFIED if tag 1 was not seen before. Re-encoding writes the raw
            // number back out of unknownFields.
            1 -> try {
              property_name = PropertyName.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            // When a group member's tag occurs more than once, the later value replaces the
            // earlier one instead of merging with it. Decoding one member does not clear the
            // others.
            2 -> translator_source_languages_value = SourceLanguagesPropertyValue.ADAPTER.decode(reader)
            3 -> translator_target_languages_value = TargetLanguagesPropertyValue.ADAPTER.decode(reader)
            4 -> translator_requested_source_language_value =
                RequestedSourceLanguagePayload.ADAPTER.decode(reader)
            5 -> translator_requested_target_language_value =
                RequestedTargetLanguage.ADAPTER.decode(reader)
            7 -> translator_formality_modes_value = FormalityModesPropertyValue.ADAPTER.decode(reader)
            8 -> translator_formality_mode_value = FormalityModePropertyValue.ADAPTER.decode(reader)
            9 -> translator_glossary_support_value = GlossarySupportPropertyValue.ADAPTER.decode(reader)
            10 -> translator_glossary_list_value = GlossaryList.ADAPTER.decode(reader)
            12 -> text_direction_value = TextDirectionPropertyValue.ADAPTER.decode(reader)
            13 -> translator_calculated_source_language_value =
                CalculatedSourceLanguagePropertyValue.ADAPTER.decode(reader)
            14 -> maximum_text_length_value = MaximumTextLengthPropertyValue.ADAPTER.decode(reader)
            15 -> translator_language_models_value =
                LanguageModelsPropertyValue.ADAPTER.decode(reader)
            16 -> translator_language_model_value =
                LanguageModelPropertyValue.ADAPTER.decode(reader)
            17 -> translator_glossary_id_value = GlossaryIdPropertyValue.ADAPTER.decode(reader)
            18 -> translator_calculated_target_language_value =
                CalculatedTargetLanguagePropertyValue.ADAPTER.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Here the constructor's check runs on decoded data. Input that carries two different
        // group members, for example tags 2 and 12, leaves two variables non-null, so decode
        // throws IllegalArgumentException instead of returning a message.
        return SetPropertyOperation(
          property_name = property_name,
          translator_source_languages_value = translator_source_languages_value,
          translator_target_languages_value = translator_target_languages_value,
          translator_requested_source_language_value = translator_requested_source_language_value,
          translator_requested_target_language_value = translator_requested_target_language_value,
          translator_formality_modes_value = translator_formality_modes_value,
          translator_formality_mode_value = translator_formality_mode_value,
          translator_glossary_support_value = translator_glossary_support_value,
          translator_glossary_list_value = translator_glossary_list_value,
          text_direction_value = text_direction_value,
          translator_calculated_source_language_value = translator_calculated_source_language_value,
          maximum_text_length_value = maximum_text_length_value,
          translator_language_models_value = translator_language_models_value,
          translator_language_model_value = translator_language_model_value,
          translator_glossary_id_value = translator_glossary_id_value,
          translator_calculated_target_language_value =
              translator_calculated_target_language_value,
          unknownFields = unknownFields
        )
      }

      // Returns a copy in which each set member is passed through its own adapter's redact and
      // null members stay null. property_name is unchanged, and unknownFields is replaced by
      // ByteString.EMPTY, so no unrecognised bytes remain. copy runs the constructor check again;
      // it still passes because a null member stays null, so the number of set members cannot
      // grow.
      public override fun redact(`value`: SetPropertyOperation): SetPropertyOperation = value.copy(
        translator_source_languages_value =
            value.translator_source_languages_value?.let(SourceLanguagesPropertyValue.ADAPTER::redact),
        translator_target_languages_value =
            value.translator_target_languages_value?.let(TargetLanguagesPropertyValue.ADAPTER::redact),
        translator_requested_source_language_value =
            value.translator_requested_source_language_value?.let(RequestedSourceLanguagePayload.ADAPTER::redact),
        translator_requested_target_language_value =
            value.translator_requested_target_language_value?.let(RequestedTargetLanguage.ADAPTER::redact),
        translator_formality_modes_value =
            value.translator_formality_modes_value?.let(FormalityModesPropertyValue.ADAPTER::redact),
        translator_formality_mode_value =
            value.translator_formality_mode_value?.let(FormalityModePropertyValue.ADAPTER::redact),
        translator_glossary_support_value =
            value.translator_glossary_support_value?.let(GlossarySupportPropertyValue.ADAPTER::redact),
        translator_glossary_list_value =
            value.translator_glossary_list_value?.let(GlossaryList.ADAPTER::redact),
        text_direction_value = value.text_direction_value?.let(TextDirectionPropertyValue.ADAPTER::redact),
        translator_calculated_source_language_value =
            value.translator_calculated_source_language_value?.let(CalculatedSourceLanguagePropertyValue.ADAPTER::redact),
        maximum_text_length_value = value.maximum_text_length_value?.let(MaximumTextLengthPropertyValue.ADAPTER::redact),
        translator_language_models_value =
            value.translator_language_models_value?.let(LanguageModelsPropertyValue.ADAPTER::redact),
        translator_language_model_value =
            value.translator_language_model_value?.let(LanguageModelPropertyValue.ADAPTER::redact),
        translator_glossary_id_value =
            value.translator_glossary_id_value?.let(GlossaryIdPropertyValue.ADAPTER::redact),
        translator_calculated_target_language_value =
            value.translator_calculated_target_language_value?.let(CalculatedTargetLanguagePropertyValue.ADAPTER::redact),
        unknownFields = ByteString.EMPTY
      )
    }

    /**
     * Fixed stream version for Java serialization of this message class. Changing it makes
     * previously serialized instances fail to deserialize.
     */
    private const val serialVersionUID: Long = 0L
  }
}
