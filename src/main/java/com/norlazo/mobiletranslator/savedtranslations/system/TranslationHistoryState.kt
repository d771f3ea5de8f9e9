/*
 * Tracks whether translation history is on and decides when a finished translation should be
 * written to it, as an immutable state machine. reduce turns each TranslationHistoryEvent into the
 * next state, and effects lists the requests to run for the current state. Disabled only watches
 * the enabled setting. Enabled also watches translation changes and carries the latest
 * translation, the id of the history entry being updated, and a pending save action. A succeeded
 * translation arrives through TranslationStateChanged, withAddTranslationAction turns it into a
 * pending action, effects emits it as AddTranslationToHistory, and the saved or failed event
 * clears it again.
 */
package com.norlazo.mobiletranslator.savedtranslations.system

import com.norlazo.flowfeedback.FlowFeedbackState
import com.norlazo.mobiletranslator.common.translationHistory.TranslationHistoryStatus
import com.norlazo.mobiletranslator.core.util.reportInvalidEvent
import com.norlazo.mobiletranslator.savedtranslations.model.TranslationState
import com.norlazo.mobiletranslator.savedtranslations.system.TranslationHistoryRequest.ObserveIsTranslationHistoryEnabled
import com.norlazo.mobiletranslator.savedtranslations.system.TranslationHistoryRequest.ObserveTranslationStateChanges
import app.translate.model.SourceLanguage

sealed interface TranslationHistoryState : FlowFeedbackState<TranslationHistoryEvent> {
    data class Enabled(
        val translationHistoryStatus: TranslationHistoryStatus,
        val translationState: TranslationState? = null,
        val currentlyUpdatedEntryId: Long? = null,
        val stopUpdatingEntryAfterNextSave: Boolean = false,
        val addTranslationToHistoryAction: AddTranslationToHistoryAction? = null
    ) : TranslationHistoryState {
        /**
         * Pairs a succeeded translation with the entry it should overwrite; idOfEntryToUpdate is
         * null whenever the reducer has dropped the current entry, such as after a save to a new
         * entry was asked for.
         */
        data class AddTranslationToHistoryAction(
            val translationState: TranslationState.TranslationSucceeded,
            val idOfEntryToUpdate: Long?
        ) {
            fun toAction(): TranslationHistoryRequest.AddTranslationToHistory {
                val request = translationState.translationRequest
                val inputText = joinNonBlankLines(request)

                // An auto-detected input language is replaced by the detected one
                val inputLanguage = if (request.inputLanguage == SourceLanguage.AUTODETECT) {
                    translationState.detectedInputLanguage
                } else {
                    request.inputLanguage
                }

                return TranslationHistoryRequest.AddTranslationToHistory(
                    idOfEntryToUpdate = idOfEntryToUpdate,
                    inputText = inputText,
                    translation = translationState.translation,
                    inputLanguage = inputLanguage,
                    outputLanguage = request.outputLanguage,
                    formality = request.formality
                )
            }
        }

        override fun reduce(event: TranslationHistoryEvent): TranslationHistoryState {
            return when (event) {
                is TranslationHistoryEvent.OnTranslationHistoryStatusChanged -> {
                    // Going to Disabled discards the translation, entry id and pending action, so
                    // a later re-enable in Disabled.reduce starts an Enabled with only the status
                    // set.
                    if (event.status == TranslationHistoryStatus.DISABLED) {
                        Disabled
                    } else {
                        copy(translationHistoryStatus = event.status)
                    }
                }

                is TranslationHistoryEvent.TranslationStateChanged -> {
                    val priroViaText = joinNonBlankLines(event.translationState.translationRequest)
                    when {
                        // Input with no non-blank line is ignored entirely: texts ["", "  "] are
                        // both filtered out, join to "" and leave the state as it was.
                        priroViaText.isBlank() -> this
                        else -> {
                            copy(
                                translationState = event.translationState,
                                currentlyUpdatedEntryId = when (event.translationState) {
                                    is TranslationState.TranslationRequested -> {
                                        // A request marked for a new entry forgets the entry id,
                                        // so its successful result is sent with idOfEntryToUpdate
                                        // null instead of overwriting the previous entry.
                                        if (event.translationState.shouldBeStoredInNewEntry) {
                                            null
                                        } else {
                                            currentlyUpdatedEntryId
                                        }
                                    }

                                    is TranslationState.TranslationSucceeded,
                                    is TranslationState.TranslationFailed -> currentlyUpdatedEntryId
                                }
                            ).withAddTranslationAction()
                        }
                    }
                }

                is TranslationHistoryEvent.TranslationHistoryEntrySaved -> copy(
                    currentlyUpdatedEntryId = when (stopUpdatingEntryAfterNextSave) {
                        // stopUpdatingEntryAfterNextSave is set only when a new-entry save was
                        // asked for while a translation was in flight; otherwise later results
                        // keep updating the saved entry. Clearing the action keeps effects from
                        // emitting the same save again.
                        true -> null
                        false -> event.entryId
                    },
                    stopUpdatingEntryAfterNextSave = false,
                    addTranslationToHistoryAction = null
                )

                is TranslationHistoryEvent.SaveTranslationHistorySaveFailed -> copy(
                    addTranslationToHistoryAction = null
                )

                is TranslationHistoryEvent.SaveTranslationsToNewHistoryEntry -> {
                    // While a translation is still requested, its result must still update the
                    // current entry, so the id is dropped only after that save. Otherwise it is
                    // dropped now, and the next result is sent with no entry id.
                    when (translationState) {
                        is TranslationState.TranslationRequested -> copy(
                            stopUpdatingEntryAfterNextSave = true
                        )
                        is TranslationState.TranslationFailed,
                        is TranslationState.TranslationSucceeded,
                        null -> copy(currentlyUpdatedEntryId = null)
                    }
                }
                is TranslationHistoryEvent.AlternativeSelected -> {
                    when (translationState) {
                        is TranslationState.TranslationSucceeded -> {
                            // A chosen alternative replaces the translation text and drops the
                            // entry id, so it is saved with idOfEntryToUpdate null rather than
                            // overwriting the entry of the original translation.
                            val updatedTranslationState = translationState.copy(translation = event.selectedAlternative)
                            copy(
                                translationState = updatedTranslationState,
                                currentlyUpdatedEntryId = null
                            ).withAddTranslationAction()
                        }
                        is TranslationState.TranslationFailed,
                        is TranslationState.TranslationRequested,
                        null -> reportInvalidEvent(event)
                    }
                }
            }
        }

        /**
         * Builds the pending save only for a succeeded translation, capturing the entry id at this
         * moment; any other translation state clears a pending action.
         */
        fun withAddTranslationAction(): Enabled = copy(
            addTranslationToHistoryAction = when (translationState) {
                is TranslationState.TranslationSucceeded -> AddTranslationToHistoryAction(
                    translationState, currentlyUpdatedEntryId
                )
                is TranslationState.TranslationFailed,
                is TranslationState.TranslationRequested,
                null -> null
            }
        )

        override fun effects(): Set<TranslationHistoryRequest?> {
            // Only the ENABLED status sends the save. Any other status that is not DISABLED keeps
            // the Enabled state but holds the action until the status changes.
            val addTranslationRequest = addTranslationToHistoryAction?.toAction()?.takeIf {
                translationHistoryStatus == TranslationHistoryStatus.ENABLED
            }
            // When no save is due, the set holds a null element beside the two observation
            // requests.
            return setOf(
                ObserveTranslationStateChanges,
                ObserveIsTranslationHistoryEnabled,
                addTranslationRequest
            )
        }
    }

    /**
     * Ignores every event except a status change to something other than DISABLED, which starts a
     * fresh Enabled state.
     */
    data object Disabled : TranslationHistoryState {
        override fun reduce(event: TranslationHistoryEvent): TranslationHistoryState {
            return when (event) {
                is TranslationHistoryEvent.OnTranslationHistoryStatusChanged ->
                    if (event.status != TranslationHistoryStatus.DISABLED) {
                        Enabled(translationHistoryStatus = event.status)
                    } else {
                        this
                    }
                is TranslationHistoryEvent.TranslationStateChanged,
                is TranslationHistoryEvent.SaveTranslationHistorySaveFailed,
                is TranslationHistoryEvent.SaveTranslationsToNewHistoryEntry,
                is TranslationHistoryEvent.TranslationHistoryEntrySaved,
                is TranslationHistoryEvent.AlternativeSelected -> this
            }
        }

        override fun effects(): Set<TranslationHistoryRequest> {
            return setOf(TranslationHistoryRequest.ObserveIsTranslationHistoryEnabled)
        }
    }
}
