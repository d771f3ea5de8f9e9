package com.norlazo.mobiletranslator.conversation.system

import com.norlazo.mobiletranslator.conversation.model.ViewMode
import com.norlazo.mobiletranslator.conversation.provider.ConversationSettingsProvider
import com.norlazo.mobiletranslator.conversation.usecase.ConversationManager
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.map

/**
 * Emits the orientation on every manager state emission, so the same view mode can repeat when
 * other state fields change.
 */
fun ConversationManager.observeViewMode(): Flow<ViewMode> = stateFlow.map { it.orientation }

/**
 * Flips the flag read inside update, not the value held in the feature state.
 */
suspend fun ConversationSettingsProvider.toggleDetectPauses() = update { settings ->
    settings.copy(
        detect_pauses = !settings.detect_pauses
    )
}

suspend fun ConversationSettingsProvider.toggleReadOutTranslations() = update { settings ->
    settings.copy(
        read_out_translations = !settings.read_out_translations
    )
}
