// Reads and writes ConversationSettings as its protobuf encoding.
package com.norlazo.mobiletranslator.conversation.provider

import androidx.datastore.core.Serializer
import app.translate.model.SourceLanguage
import com.norlazo.mobiletranslator.conversation.model.Participant.ParticipantIdentifier
import com.norlazo.mobiletranslator.conversation.model.supportedLanguages
import com.norlazo.mobiletranslator.model.proto.ConversationSettings
import java.io.InputStream
import java.io.OutputStream
import java.util.Locale

internal object ConversationSettingsSerializer : Serializer<ConversationSettings> {
    // Before the first choice, each participant needs a language (languageOf): participant 1 speaks the device's
    // language (English when conversations don't support it), participant 2 the first other supported one.
    override val defaultValue: ConversationSettings
        get() {
            val own = SourceLanguage.fromLocale(Locale.getDefault()).takeIf { it in supportedLanguages } ?: SourceLanguage.EN
            return ConversationSettings(
                languages = mapOf(
                    ParticipantIdentifier.Participant1.name to own.name,
                    ParticipantIdentifier.Participant2.name to supportedLanguages.first { it != own }.name,
                ),
            )
        }

    override suspend fun readFrom(input: InputStream): ConversationSettings = ConversationSettings.ADAPTER.decode(input)

    override suspend fun writeTo(
        t: ConversationSettings,
        output: OutputStream,
    ) = ConversationSettings.ADAPTER.encode(output, t)
}
