/*
 * Holds one proto3 record about a single voice input in a conversation: the participant, the input
 * and output languages, the audio length in seconds, the character counts of the transcription and
 * translation, a step number and a conversation id. Instances are immutable, and copy builds
 * changed versions. The companion ADAPTER turns instances into protobuf bytes and back. Both
 * encode paths and encodedSize skip any field left at its default, and decode starts from those
 * same defaults, so absent fields round-trip unchanged. Tags the decoder does not know are kept in
 * unknownFields and written out again. CREATOR runs Android parceling through the same adapter.
 */
package com.norlazo.mobiletranslator.dap.proto.android

import okio.ByteString

import android.os.Parcelable

import com.squareup.wire.AndroidMessage
import com.squareup.wire.FieldEncoding
import com.squareup.wire.ProtoAdapter
import com.squareup.wire.ProtoReader
import com.squareup.wire.ProtoWriter
import com.squareup.wire.ReverseProtoWriter
import com.squareup.wire.Syntax
import com.squareup.wire.WireField
import com.squareup.wire.internal.sanitize

/**
 * Every field is OMIT_IDENTITY, so a field at its default (UNSPECIFIED, an empty string or 0) is
 * not written. An instance with all defaults and no unknown fields therefore encodes to zero
 * bytes. The Int fields travel as UINT32 varints.
 */
public class ConversationVoiceInputData(
    @field:WireField(
        tag = 1,
        adapter = "com.norlazo.mobiletranslator.dap.proto.android.ConversationParticipant#ADAPTER",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "conversationParticipant",
        schemaIndex = 0,
    )
    public val conversation_participant: ConversationParticipant =
        ConversationParticipant.CONVERSATION_PARTICIPANT_UNSPECIFIED,
    @field:WireField(
        tag = 2,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "inputLang",
        schemaIndex = 1,
    )
    public val input_lang: String = "",
    @field:WireField(
        tag = 3,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "outputLang",
        schemaIndex = 2,
    )
    public val output_lang: String = "",
    @field:WireField(
        tag = 4,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "audioInputLengthSec",
        schemaIndex = 3,
    )
    public val audio_input_length_sec: Int = 0,
    @field:WireField(
        tag = 5,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "transcriptionNumberOfCharacters",
        schemaIndex = 4,
    )
    public val transcription_number_of_characters: Int = 0,
    @field:WireField(
        tag = 6,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "translationNumberOfCharacters",
        schemaIndex = 5,
    )
    public val translation_number_of_characters: Int = 0,
    @field:WireField(
        tag = 7,
        adapter = "com.squareup.wire.ProtoAdapter#UINT32",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "conversationStep",
        schemaIndex = 6,
    )
    public val conversation_step: Int = 0,
    @field:WireField(
        tag = 8,
        adapter = "com.squareup.wire.ProtoAdapter#STRING",
        label = WireField.Label.OMIT_IDENTITY,
        jsonName = "conversationId",
        schemaIndex = 7,
    )
    public val conversation_id: String = "",
    unknownFields: ByteString = ByteString.EMPTY,
) : AndroidMessage<ConversationVoiceInputData, Nothing>(ADAPTER, unknownFields) {
    @Deprecated(
        message = "Shouldn't be used in Kotlin",
        level = DeprecationLevel.HIDDEN,
    )
    // Always throws, and is hidden from Kotlin callers, so changed instances have to come from
    // copy instead.
    public override fun newBuilder(): Nothing = throw
            AssertionError("Builders are deprecated and only available in a javaInterop build; " +
            "see https://square.github.io/wire/wire_compiler/#kotlin")

    // Each parameter defaults to the current value, so copy(conversation_step = 3) changes only
    // the step and keeps every other field, unknownFields included.
    public fun copy(
        conversation_participant: ConversationParticipant = this.conversation_participant,
        input_lang: String = this.input_lang,
        output_lang: String = this.output_lang,
        audio_input_length_sec: Int = this.audio_input_length_sec,
        transcription_number_of_characters: Int = this.transcription_number_of_characters,
        translation_number_of_characters: Int = this.translation_number_of_characters,
        conversation_step: Int = this.conversation_step,
        conversation_id: String = this.conversation_id,
        unknownFields: ByteString = this.unknownFields,
    ): ConversationVoiceInputData = ConversationVoiceInputData(
        conversation_participant = conversation_participant,
        input_lang = input_lang,
        output_lang = output_lang,
        audio_input_length_sec = audio_input_length_sec,
        transcription_number_of_characters = transcription_number_of_characters,
        translation_number_of_characters = translation_number_of_characters,
        conversation_step = conversation_step,
        conversation_id = conversation_id,
        unknownFields = unknownFields
    )

    // Equality also covers unknownFields, so two messages with the same known fields but different
    // preserved unknown bytes are not equal.
    public override fun equals(other: `Any`?): Boolean {
        if (other === this) return true
        if (other !is ConversationVoiceInputData) return false
        if (unknownFields != other.unknownFields) return false
        if (conversation_participant != other.conversation_participant) return false
        if (input_lang != other.input_lang) return false
        if (output_lang != other.output_lang) return false
        if (audio_input_length_sec != other.audio_input_length_sec) return false
        if (transcription_number_of_characters != other.transcription_number_of_characters) return false
        if (translation_number_of_characters != other.translation_number_of_characters) return false
        if (conversation_step != other.conversation_step) return false
        if (conversation_id != other.conversation_id) return false
        return true
    }

    // The result is cached in the inherited hashCode field, where 0 means "not yet computed"; a
    // hash that really is 0 is recomputed on each call. Caching works because every field is a
    // val. The fields are folded in with a multiplier of 37, starting from unknownFields.
    public override fun hashCode(): Int {
        var result = hashCode
        if (result == 0) {
            result = unknownFields.hashCode()
            result = result * 37 + conversation_participant.hashCode()
            result = result * 37 + input_lang.hashCode()
            result = result * 37 + output_lang.hashCode()
            result = result * 37 + audio_input_length_sec.hashCode()
            result = result * 37 + transcription_number_of_characters.hashCode()
            result = result * 37 + translation_number_of_characters.hashCode()
            result = result * 37 + conversation_step.hashCode()
            result = result * 37 + conversation_id.hashCode()
            hashCode = result
        }
        return result
    }

    // Produces text such as ConversationVoiceInputData{conversation_participant=...,
    // input_lang=..., ...}. The three string fields go through Wire's sanitize, while the enum and
    // the numbers print as they are. unknownFields is left out.
    public override fun toString(): String {
        val result = mutableListOf<String>()
        result += """conversation_participant=$conversation_participant"""
        result += """input_lang=${sanitize(input_lang)}"""
        result += """output_lang=${sanitize(output_lang)}"""
        result += """audio_input_length_sec=$audio_input_length_sec"""
        result += """transcription_number_of_characters=$transcription_number_of_characters"""
        result += """translation_number_of_characters=$translation_number_of_characters"""
        result += """conversation_step=$conversation_step"""
        result += """conversation_id=${sanitize(conversation_id)}"""
        return result.joinToString(prefix = "ConversationVoiceInputData{", separator = ", ", postfix = "}")
    }

    public companion object {
        private const val serialVersionUID: Long = 0L

        /**
         * The adapter is passed to the AndroidMessage constructor above, and CREATOR uses it too.
         * LENGTH_DELIMITED is the wire type used when this message is embedded in another. The
         * type URL and the proto path identify the schema under proto3 rules.
         */
        @JvmField
        public val ADAPTER: ProtoAdapter<ConversationVoiceInputData> = object :
            ProtoAdapter<ConversationVoiceInputData>(
            FieldEncoding.LENGTH_DELIMITED, 
            ConversationVoiceInputData::class, 
            "type.googleapis.com/deepl.pb.analytics.android.ConversationVoiceInputData", 
            Syntax.PROTO_3, 
            null, 
            "statistics/android/android_statistic.proto"
        ) {
            // This must skip exactly the fields that encode skips, or the length prefixes written
            // for nested messages will be wrong. Example: with only input_lang = "en" set, the
            // result is 1 key byte (tag 2, wire type 2) + 1 length byte + 2 bytes = 4, plus
            // unknownFields.size.
            public override fun encodedSize(`value`: ConversationVoiceInputData): Int {
                var size = value.unknownFields.size
                if (value.conversation_participant !=
                        ConversationParticipant.CONVERSATION_PARTICIPANT_UNSPECIFIED)
                        size += ConversationParticipant.ADAPTER.encodedSizeWithTag(1,
                        value.conversation_participant)
                if (value.input_lang != "") size += ProtoAdapter.STRING.encodedSizeWithTag(2,
                        value.input_lang)
                if (value.output_lang != "") size += ProtoAdapter.STRING.encodedSizeWithTag(3,
                        value.output_lang)
                if (value.audio_input_length_sec != 0) size +=
                        ProtoAdapter.UINT32.encodedSizeWithTag(4, value.audio_input_length_sec)
                if (value.transcription_number_of_characters != 0) size +=
                        ProtoAdapter.UINT32.encodedSizeWithTag(5, value.transcription_number_of_characters)
                if (value.translation_number_of_characters != 0) size +=
                        ProtoAdapter.UINT32.encodedSizeWithTag(6, value.translation_number_of_characters)
                if (value.conversation_step != 0) size +=
                        ProtoAdapter.UINT32.encodedSizeWithTag(7, value.conversation_step)
                if (value.conversation_id != "") size +=
                        ProtoAdapter.STRING.encodedSizeWithTag(8, value.conversation_id)
                return size
            }

            // Writes known fields in ascending tag order and appends the preserved unknown bytes
            // after them.
            public override fun encode(writer: ProtoWriter, `value`: ConversationVoiceInputData) {
                if (value.conversation_participant !=
                        ConversationParticipant.CONVERSATION_PARTICIPANT_UNSPECIFIED)
                        ConversationParticipant.ADAPTER.encodeWithTag(writer, 1,
                        value.conversation_participant)
                if (value.input_lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.input_lang)
                if (value.output_lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                        value.output_lang)
                if (value.audio_input_length_sec != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4,
                        value.audio_input_length_sec)
                if (value.transcription_number_of_characters != 0) ProtoAdapter.UINT32.encodeWithTag(writer,
                        5, value.transcription_number_of_characters)
                if (value.translation_number_of_characters != 0) ProtoAdapter.UINT32.encodeWithTag(writer,
                        6, value.translation_number_of_characters)
                if (value.conversation_step != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7,
                        value.conversation_step)
                if (value.conversation_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 8,
                        value.conversation_id)
                writer.writeBytes(value.unknownFields)
            }

            // A ReverseProtoWriter builds its output back to front, so the steps here mirror the
            // forward encode: unknown bytes first, then tag 8 down to tag 1. The finished bytes
            // come out in the same order the forward encoder produces.
            public override fun encode(writer: ReverseProtoWriter,
                    `value`: ConversationVoiceInputData) {
                writer.writeBytes(value.unknownFields)
                if (value.conversation_id != "") ProtoAdapter.STRING.encodeWithTag(writer, 8,
                        value.conversation_id)
                if (value.conversation_step != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 7,
                        value.conversation_step)
                if (value.translation_number_of_characters != 0) ProtoAdapter.UINT32.encodeWithTag(writer,
                        6, value.translation_number_of_characters)
                if (value.transcription_number_of_characters != 0) ProtoAdapter.UINT32.encodeWithTag(writer,
                        5, value.transcription_number_of_characters)
                if (value.audio_input_length_sec != 0) ProtoAdapter.UINT32.encodeWithTag(writer, 4,
                        value.audio_input_length_sec)
                if (value.output_lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 3,
                        value.output_lang)
                if (value.input_lang != "") ProtoAdapter.STRING.encodeWithTag(writer, 2,
                        value.input_lang)
                if (value.conversation_participant !=
                        ConversationParticipant.CONVERSATION_PARTICIPANT_UNSPECIFIED)
                        ConversationParticipant.ADAPTER.encodeWithTag(writer, 1,
                        value.conversation_participant)
            }

            // Every local starts at the same default the constructor uses, so a field missing from
            // the input keeps its default. When a tag repeats, the last value read wins.
            public override fun decode(reader: ProtoReader): ConversationVoiceInputData {
                var conversation_participant: ConversationParticipant =
                        ConversationParticipant.CONVERSATION_PARTICIPANT_UNSPECIFIED
                var input_lang: String = ""
                var output_lang: String = ""
                var audio_input_length_sec: Int = 0
                var transcription_number_of_characters: Int = 0
                var translation_number_of_characters: Int = 0
                var conversation_step: Int = 0
                var conversation_id: String = ""
                val beginMessage = reader.beginMessage()
                while (true) {
                    val tag = reader.nextTag()
                    // nextTag returns -1 once the bytes of the current message are used up.
                    if (tag == -1) break
                    when (tag) {
                        // An enum number that ConversationParticipant does not know is not
                        // dropped: it is kept as a varint unknown field, so encoding again writes
                        // it back. conversation_participant keeps whatever value it held before.
                        1 -> try {
                            conversation_participant =
                                    ConversationParticipant.ADAPTER.decode(reader)
                        } catch (e: ProtoAdapter.EnumConstantNotFoundException) {
                            reader.addUnknownField(tag, FieldEncoding.VARINT, e.value.toLong())
                        }
                        2 -> input_lang = ProtoAdapter.STRING.decode(reader)
                        3 -> output_lang = ProtoAdapter.STRING.decode(reader)
                        4 -> audio_input_length_sec = ProtoAdapter.UINT32.decode(reader)
                        5 -> transcription_number_of_characters =
                                ProtoAdapter.UINT32.decode(reader)
                        6 -> translation_number_of_characters =
                                ProtoAdapter.UINT32.decode(reader)
                        7 -> conversation_step = ProtoAdapter.UINT32.decode(reader)
                        8 -> conversation_id = ProtoAdapter.STRING.decode(reader)
                        else -> reader.readUnknownField(tag)
                    }
                }
                val unknownFields = reader.endMessageAndGetUnknownFields(beginMessage)
                return ConversationVoiceInputData(
                    conversation_participant = conversation_participant,
                    input_lang = input_lang,
                    output_lang = output_lang,
                    audio_input_length_sec = audio_input_length_sec,
                    transcription_number_of_characters = transcription_number_of_characters,
                    translation_number_of_characters = translation_number_of_characters,
                    conversation_step = conversation_step,
                    conversation_id = conversation_id,
                    unknownFields = unknownFields
                )
            }

            // Only unknownFields is cleared. No field here is marked redacted, so every known
            // value stays in the result.
            public override fun redact(`value`: ConversationVoiceInputData): ConversationVoiceInputData =
                    value.copy(
                unknownFields = ByteString.EMPTY
            )
        }

        /**
         * Parceling writes the bytes produced by ADAPTER, and unparceling decodes them with the
         * same adapter.
         */
        @JvmField
        public val CREATOR: Parcelable.Creator<ConversationVoiceInputData> = AndroidMessage.newCreator(ADAPTER)
    }
}
