/*
 * Holds one immutable proto3 message about a text input in a conversation: the participant, the
 * input and output language strings, two character counts, a step number and a conversation id.
 * The message is turned into and out of protobuf bytes by the companion ADAPTER, and the
 * Parcelable CREATOR reuses that adapter. encodedSize and both encode methods skip any field still
 * at its default (UNSPECIFIED, empty string or zero), so all three must test the same conditions.
 * Decoding starts from those defaults, overwrites each tag it meets, and keeps unrecognized tags
 * as unknownFields so that they are written back out on the next encode.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import android.os.Parcelable

import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax.PROTO_3
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize

import okio.ByteString

/**
 * Each WireField tag here must match the tag number used for that field in ADAPTER. OMIT_IDENTITY
 * means a field equal to its default is never written, so a reader cannot tell an explicit 0 or ""
 * from an absent field. The UINT32 fields are Kotlin Int, so a wire value above Int.MAX_VALUE
 * shows up here as a negative number.
 */
class ConversationTextInputData(
  @field:WireField(
    tag = 1,
    adapter = "com.norlazo.mobiletranslator.dap.proto.android.ConversationParticipant#ADAPTER",
    jsonName = "conversationParticipant",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 0,
  )
  public val conversation_participant: ConversationParticipant =
      ConversationParticipant.CONVERSATION_PARTICIPANT_UNSPECIFIED,
  @field:WireField(
    tag = 2,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "inputLang",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 1,
  )
  public val input_lang: String = "",
  @field:WireField(
    tag = 3,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "outputLang",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 2,
  )
  public val output_lang: String = "",
  @field:WireField(
    tag = 4,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "inputNumberOfCharacters",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 3,
  )
  public val input_number_of_characters: Int = 0,
  @field:WireField(
    tag = 5,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "translationNumberOfCharacters",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 4,
  )
  public val translation_number_of_characters: Int = 0,
  @field:WireField(
    tag = 6,
    adapter = "com.squareup.wire.ProtoAdapter#UINT32",
    jsonName = "conversationStep",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 5,
  )
  public val conversation_step: Int = 0,
  @field:WireField(
    tag = 7,
    adapter = "com.squareup.wire.ProtoAdapter#STRING",
    jsonName = "conversationId",
    label = WireField.Label.OMIT_IDENTITY,
    schemaIndex = 6,
  )
  public val conversation_id: String = "",
  unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ConversationTextInputData, Nothing>(ADAPTER, unknownFields) {
  @Deprecated(
    message = "Shouldn't be used in Kotlin",
    level = DeprecationLevel.HIDDEN,
  )
  // Always throws AssertionError and is hidden from Kotlin callers, so a changed message has to be
  // built with copy instead.
  override fun newBuilder(): Nothing = throw
      AssertionError("Builders are deprecated and only available in a javaInterop build; see https://square.github.io/wire/wire_compiler/#kotlin")

  // Compares unknownFields as well as all seven declared fields. Two messages decoded from bytes
  // that differ only in unrecognized tags are therefore unequal.
  override fun equals(other: Any?): Boolean {
    if (other === this) return true
    if (other !is ConversationTextInputData) return false
    if (unknownFields != other.unknownFields) return false
    if (conversation_participant != other.conversation_participant) return false
    if (input_lang != other.input_lang) return false
    if (output_lang != other.output_lang) return false
    if (input_number_of_characters != other.input_number_of_characters) return false
    if (translation_number_of_characters != other.translation_number_of_characters) return false
    if (conversation_step != other.conversation_step) return false
    if (conversation_id != other.conversation_id) return false
    return true
  }

  // Caches the result in the inherited hashCode field, with 0 meaning not yet computed. A message
  // whose hash really comes out as 0 is recomputed on every call, which costs time but does not
  // change the result because every property is a val.
  override fun hashCode(): Int {
    var result = hashCode
    if (result == 0) {
      result = unknownFields.hashCode()
      result = result * 37 + conversation_participant.hashCode()
      result = result * 37 + input_lang.hashCode()
      result = result * 37 + output_lang.hashCode()
      result = result * 37 + input_number_of_characters.hashCode()
      result = result * 37 + translation_number_of_characters.hashCode()
      result = result * 37 + conversation_step.hashCode()
      result = result * 37 + conversation_id.hashCode()
      hashCode = result
    }
    return result
  }

  // The three string fields go through sanitize, while the enum and the numbers are printed as
  // they are. unknownFields never appear in the output.
  override fun toString(): String {
    val result = mutableListOf<String>()
    result += """conversation_participant=$conversation_participant"""
    result += """input_lang=${sanitize(input_lang)}"""
    result += """output_lang=${sanitize(output_lang)}"""
    result += """input_number_of_characters=$input_number_of_characters"""
    result += """translation_number_of_characters=$translation_number_of_characters"""
    result += """conversation_step=$conversation_step"""
    result += """conversation_id=${sanitize(conversation_id)}"""
    return result.joinToString(prefix = "ConversationTextInputData{", separator = ", ", postfix =
        "}")
  }

  // Any argument left out keeps the current value, including unknownFields. redact depends on this
  // to clear only the unknown bytes.
  public fun copy(
    conversation_participant: ConversationParticipant = this.conversation_participant,
    input_lang: String = this.input_lang,
    output_lang: String = this.output_lang,
    input_number_of_characters: Int = this.input_number_of_characters,
    translation_number_of_characters: Int = this.translation_number_of_characters,
    conversation_step: Int = this.conversation_step,
    conversation_id: String = this.conversation_id,
    unknownFields: ByteString = this.unknownFields,
  ): ConversationTextInputData = ConversationTextInputData(conversation_participant, input_lang,
      output_lang, input_number_of_characters, translation_number_of_characters, conversation_step,
      conversation_id, unknownFields)

  public companion object {
    private const val serialVersionUID: Long = 0L

    // LENGTH_DELIMITED is the encoding a message takes when it is nested inside another message.
    // The type URL and the .proto path name the schema this adapter follows.
    @JvmField
    public val ADAPTER: ProtoAdapter<ConversationTextInputData> = object :
        ProtoAdapter<ConversationTextInputData>(
      FieldEncoding.LENGTH_DELIMITED, 
      ConversationTextInputData::class, 
      "type.googleapis.com/deepl.pb.analytics.android.ConversationTextInputData", 
      PROTO_3, 
      null, 
      "statistics/android/android_statistic.proto"
    ) {
      // Must add up exactly what the forward encoder writes. For example, input_lang "en" adds a
      // 1-byte key, a 1-byte length and 2 bytes of text, which is 4 bytes. conversation_step 3
      // adds a 1-byte key and a 1-byte varint, which is 2 bytes. A message holding only those two
      // fields therefore measures 6 bytes.
      public override fun encodedSize(`value`: ConversationTextInputData): Int {
        var size = value.unknownFields.size
        if (value.conversation_participant != ConversationParticipant.CONVERSATION_PARTICIPANT_UNSPECIFIED) 
            size += ConversationParticipant.ADAPTER.encodedSizeWithTag(1, value.conversation_participant)
        if (value.input_lang != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2, value.input_lang)
        if (value.output_lang != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
            value.output_lang)
        if (value.input_number_of_characters != 0) size +=
            ProtoAdapter.UINT32.encodedSizeWithTag(4, value.input_number_of_characters)
        if (value.translation_number_of_characters != 0) size +=
            ProtoAdapter.UINT32.encodedSizeWithTag(5, value.translation_number_of_characters)
        if (value.conversation_step != 0) size += ProtoAdapter.UINT32.encodedSizeWithTag(6,
            value.conversation_step)
        if (value.conversation_id != "") size += ProtoAdapter.STRING.encodedSizeWithTag(7,
            value.conversation_id)
        return size
      }

      // Writes the fields present in ascending tag order, then copies the preserved unknown bytes
      // unchanged at the end.
      public override fun encode(writer: ProtoWriter, `value`: ConversationTextInputData): Unit {
        if (value.conversation_participant != ConversationParticipant.CONVERSATION_PARTICIPANT_UNSPECIFIED) 
            ConversationParticipant.ADAPTER.encodeWithTag(writer, 1, value.conversation_participant)
        if (value.input_lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.input_lang)
        if (value.output_lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.output_lang)
        if (value.input_number_of_characters != 0)
            ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.input_number_of_characters)
        if (value.translation_number_of_characters != 0)
            ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.translation_number_of_characters)
        if (value.conversation_step != 0)
            ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.conversation_step)
        if (value.conversation_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.conversation_id)
        writer.writeBytes(value.unknownFields)
      }

      // ReverseProtoWriter fills its buffer from the back, so the steps run mirrored:
      // unknownFields first, then tags 7 down to 1. The finished bytes come out in the same order
      // as the forward encoder's.
      public override fun encode(writer: ReverseProtoWriter, `value`: ConversationTextInputData):
          Unit {
        writer.writeBytes(value.unknownFields)
        if (value.conversation_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 7,
            value.conversation_id)
        if (value.conversation_step != 0)
            ProtoAdapter.UINT32.encodeWithTag(writer, 6, value.conversation_step)
        if (value.translation_number_of_characters != 0)
            ProtoAdapter.UINT32.encodeWithTag(writer, 5, value.translation_number_of_characters)
        if (value.input_number_of_characters != 0)
            ProtoAdapter.UINT32.encodeWithTag(writer, 4, value.input_number_of_characters)
        if (value.output_lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 3, value.output_lang)
        if (value.input_lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 2, value.input_lang)
        if (value.conversation_participant != ConversationParticipant.CONVERSATION_PARTICIPANT_UNSPECIFIED) 
            ConversationParticipant.ADAPTER.encodeWithTag(writer, 1, value.conversation_participant)
      }

      // Locals start at the field defaults, so any tag missing from the input leaves its default
      // in place. If a tag repeats, the last occurrence wins because each one overwrites the
      // local.
      public override fun decode(reader: ProtoReader): ConversationTextInputData {
        var conversation_participant: ConversationParticipant =
            ConversationParticipant.CONVERSATION_PARTICIPANT_UNSPECIFIED
        var input_lang: String = ""
        var output_lang: String = ""
        var input_number_of_characters: Int = 0
        var translation_number_of_characters: Int = 0
        var conversation_step: Int = 0
        var conversation_id: String = ""
        // forEachTag loops until the message ends and returns the bytes of every field passed to
        // addUnknownField or readUnknownField, which become the new message's unknownFields.
        val endUnknownFields = reader.forEachTag { tag ->
          when (tag) {
            // A number not defined in ConversationParticipant throws
            // EnumConstantNotFoundException. The catch stores the raw number as an unknown varint
            // under tag 1, so the field keeps its earlier value (UNSPECIFIED unless set before)
            // and the number is still re-encoded later.
            1 -> try {
              conversation_participant = ConversationParticipant.ADAPTER.decode(reader)
            } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
              // Unrecognized enum values are kept as unknown fields
              reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
            }
            2 -> input_lang = ProtoAdapter.STRING.decode(reader)
            3 -> output_lang = ProtoAdapter.STRING.decode(reader)
            // UINT32 is decoded into a signed Int, so large unsigned values wrap to negative here,
            // as with tags 5 and 6.
            4 -> input_number_of_characters = ProtoAdapter.UINT32.decode(reader)
            5 -> translation_number_of_characters = ProtoAdapter.UINT32.decode(reader)
            6 -> conversation_step = ProtoAdapter.UINT32.decode(reader)
            7 -> conversation_id = ProtoAdapter.STRING.decode(reader)
            else -> reader.readUnknownField(tag)
          }
        }
        // Named arguments tie each local to its constructor parameter regardless of their order.
        return ConversationTextInputData(
          conversation_participant = conversation_participant,
          input_lang = input_lang,
          output_lang = output_lang,
          input_number_of_characters = input_number_of_characters,
          translation_number_of_characters = translation_number_of_characters,
          conversation_step = conversation_step,
          conversation_id = conversation_id,
          unknownFields = endUnknownFields
        )
      }

      // Clears only unknownFields. The language strings, the counts and conversation_id pass
      // through unchanged.
      public override
          fun redact(`value`: ConversationTextInputData): ConversationTextInputData = value.copy(
        unknownFields = ByteString.EMPTY
      )
    }

    // Parcels the message as ADAPTER-encoded bytes and rebuilds it with ADAPTER.decode. A parcel
    // therefore keeps unknownFields and follows the same default-skipping rules as the wire
    // format.
    @JvmField
    public val CREATOR: Parcelable.Creator<ConversationTextInputData> =
        AndroidMessage.newCreator(ADAPTER)
  }
}
