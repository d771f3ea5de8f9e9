// Reads and writes ConversationSettings as its protobuf encoding.
package com.norlazo.mobiletranslator.conversation.provider

import androidx.datastore.core.Serializer
import com.norlazo.mobiletranslator.model.proto.ConversationSettings
import java.io.InputStream
import java.io.OutputStream

internal object ConversationSettingsSerializer : Serializer<ConversationSettings> {
    override val defaultValue: ConversationSettings = ConversationSettings()

    override suspend fun readFrom(input: InputStream): ConversationSettings = ConversationSettings.ADAPTER.decode(input)

    override suspend fun writeTo(
        t: ConversationSettings,
        output: OutputStream,
    ) = ConversationSettings.ADAPTER.encode(output, t)
}
