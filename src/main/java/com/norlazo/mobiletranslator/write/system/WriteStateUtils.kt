/*
 * Helpers for the writer feature that detect when improved text has just finished loading, map
 * content-type toggles to analytics events, and turn history repository state into conflated
 * WriterStateChanged events.
 */
package com.norlazo.mobiletranslator.write.system

import com.norlazo.mobiletranslator.common.HistoryRepository
import com.norlazo.mobiletranslator.common.model.TextState2
import com.norlazo.mobiletranslator.common.model.TranslationContext
import com.norlazo.mobiletranslator.write.system.WriterFeature.ContentType.IMPROVED
import com.norlazo.mobiletranslator.write.system.WriterFeature.ContentType.INPUT
import analytics.mapper.UiEvent
import styles.supportsStylesAndTones

/**
 * True only on entering a settled IMPROVED view, when the old state was loading or showing INPUT;
 * remaining in a settled IMPROVED state gives false.
 */
internal fun WriterFeature.State.isNewlyImproved(oldState: WriterFeature.State)
    = contentType == IMPROVED && !isLoading &&
        (oldState.isLoading || oldState.contentType == INPUT)

internal fun WriterFeature.WriterEvent.ToggleContentType.toDisplayState(): UiEvent.WriteEvent =
    when (contentType) {
        IMPROVED -> UiEvent.WriteEvent.ToggleClickedToShowImproved
        else -> UiEvent.WriteEvent.ToggleClickedToShowOriginal
    }

// Staged text counts as ready.
internal fun HistoryRepository.observeWriteState() = mapState {
    // Casts each state to TranslationContext, so any other state type throws ClassCastException.
    it as TranslationContext
    WriterFeature.WriterEvent.WriterStateChanged(
        it.isReady || it.component is TextState2.StagedText,
        it.component,
        it.highlights,
        supportsStylesAndTones(it.style)
    )
}.conflate()
