package com.norlazo.mobiletranslator.savedtranslations.system

import analytics.mapper.TranslatorActionEvent
import analytics.mapper.UiEvent
import com.norlazo.flowfeedback.coroutines.InfallibleFlow
import com.norlazo.mobiletranslator.common.TranslatorStore
import com.norlazo.mobiletranslator.common.model.TextState2
import com.norlazo.mobiletranslator.core.oneshot.ofBlock
import com.norlazo.mobiletranslator.savedtranslations.model.DeletionEvent
import com.norlazo.mobiletranslator.savedtranslations.model.Favorite
import com.norlazo.mobiletranslator.savedtranslations.model.Favorite2
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationHistoryEntry
import com.norlazo.mobiletranslator.savedtranslations.usecase.ObserveFavoritesUseCase
import com.norlazo.mobiletranslator.savedtranslations.usecase.TranslationHistoryUseCase
import kotlinx.coroutines.flow.collect
import app.translate.model.Formality

/**
 * This when is exhaustive over DeletionEvent, so a new deletion type will not compile until it is
 * mapped to a tracking event here.
 */
fun DeletionEvent.toTrackingEvent(): UiEvent = when (this) {
    is DeletionEvent.DeletedFavorite -> UiEvent.ResultAction.FavoriteDeleted
    is DeletionEvent.DeletedTranslationHistoryEntry ->
        UiEvent.HistoryEvent.HistoryEntryDeleted
}

/**
 * A history entry with a favorite id maps to FavoriteCreatedEvent, which carries no entry. One
 * without a favorite id maps to FavoriteRemovedEvent, which carries this entry.
 */
internal fun TranslationHistoryEntry.toInputState(): SavedTranslationsListSystem.Event.TranslationHistoryWithFavorite = if (hasFavoriteId) {
    SavedTranslationsListSystem.Event.TranslationHistoryWithFavorite.FavoriteCreated
} else {
    SavedTranslationsListSystem.Event.TranslationHistoryWithFavorite.FavoriteRemoved(
        this,
    )
}

/**
 * Favorites report Short and history entries Long, both with the input's String.length in UTF-16
 * units: "Hallo" gives 5. A new Favorite2 subtype must be added here.
 */
fun Favorite2.toLengthState(): TranslatorActionEvent = when (this) {
    is Favorite -> TranslatorActionEvent.OpenSavedTranslationClicked(inputText.length)
    is TranslationHistoryEntry -> TranslatorActionEvent.HistoryEntryClicked(inputText.length)
}

internal fun TranslationHistoryUseCase.asInfallibleFlow(): InfallibleFlow<SavedTranslationsListSystem.Event> =
    observeTranslationHistoryDeletingOutdated({
        // Each list emitted by the use case becomes exactly one UpdateSavedTranslations event.
        SavedTranslationsListSystem.Event.UpdateSavedTranslations(it)
    })

internal fun ObserveFavoritesUseCase.asInfallibleFlow(): InfallibleFlow<SavedTranslationsListSystem.Event> =
    observe { SavedTranslationsListSystem.Event.UpdateSavedTranslations(it.orEmpty()) }

/**
 * Sets the current translation state in the [Translator] to the values of the given [savedTranslation].
 *
 * This function creates a one-shot side effect that, when executed, will update the [Translator]
 * with the input text, output text, languages, and formality from the provided [savedTranslation].
 * The update is performed by running the translator flow, which effectively
 * replays the translation action with the saved data.
 *
 * @param savedTranslation The [Favorite2] object containing the data to be loaded into the [Translator].
 * @return A one-shot side effect that can be dispatched to perform the update.
 */
fun TranslatorStore.setSavedTranslation(savedTranslation: Favorite2) = ofBlock {
    // This runs only when the one-shot executes, not when setSavedTranslation is called. A missing
    // formality falls back to Formality.UNKNOWN, and the input is passed as already committed
    // text.
    translateWith(
        inputLanguage = savedTranslation.inputLanguage,
        outputLanguage = savedTranslation.outputLanguage,
        formality = savedTranslation.formality ?: Formality.UNKNOWN,
        inputText = TextState2.CommittedText(savedTranslation.inputText),
        translation = savedTranslation.outputText,
        done = Unit,
    ).recoveredFlow().collect()
}
