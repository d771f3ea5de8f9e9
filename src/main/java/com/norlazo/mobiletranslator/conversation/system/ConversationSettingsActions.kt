/*
 * Extension helpers that expose the conversation settings store as a flow and flip its two boolean
 * settings.
 */
package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.mobiletranslator.conversation.model.ConversationOrientation
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import com.norlazo.mobiletranslator.model.proto.ConversationSettings
import com.norlazo.mobiletranslator.conversation.usecase.ConversationUseCase
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Maps each value from the use case's subscribe flow to its viewMode.
 */
fun ConversationUseCase.observeViewMode(): Flow<ConversationOrientation> = subscribe().map { it.viewMode }

/**
 * Stored values pass through unchanged and are wrapped by recoveredFlow; the cast restores the
 * element type, hence the suppression.
 */
@Suppress("UNCHECKED_CAST")
fun DataStoreProvider<ConversationSettings>.subscribe(): Flow<ConversationSettings> = mapData { it }.recoveredFlow() as Flow<ConversationSettings>

/**
 * The flip reads and writes within one updateData call, so it negates the stored value, and copy
 * keeps every other field.
 */
suspend fun DataStoreProvider<ConversationSettings>.toggleDetectPauses() = updateData { settings ->
    settings.copy(
        detect_pauses = !settings.detect_pauses
    )
}

suspend fun DataStoreProvider<ConversationSettings>.toggleReadOutTranslations() = updateData { settings ->
    settings.copy(
        read_out_translations = !settings.read_out_translations
    )
}
