package com.norlazo.mobiletranslator.write.system

import com.norlazo.mobiletranslator.common.HistoryRepository
import com.norlazo.mobiletranslator.common.model.TextState
import com.norlazo.mobiletranslator.write.system.WriterFeature.ContentType.IMPROVED
import com.norlazo.mobiletranslator.write.system.WriterFeature.ContentType.INPUT
import mapping.toWriteStyleType
import writeprocess.WriteProcess.WriteProcessDisplayState

/**
 * True only on entering a finished improved result, e.g. old state loading or INPUT, new state
 * IMPROVED and not loading; IMPROVED followed by IMPROVED gives false.
 */
internal fun WriterFeature.WriterState.isNewlyImproved(oldState: WriterFeature.WriterState)
    = contentType == IMPROVED && !isLoading &&
        (oldState.isLoading || oldState.contentType == INPUT)

/**
 * Every content type other than IMPROVED, INPUT included, is shown as Original.
 */
internal fun WriterFeature.Event.WriterStateChangedHolder.toDisplayState(): WriteProcessDisplayState =
    when (contentType) {
        IMPROVED -> WriteProcessDisplayState.Improved
        else -> WriteProcessDisplayState.Original
    }

// Staged text counts as ready.
internal fun HistoryRepository.observeWriteState() = mapState {
    WriterFeature.Event.WriterStateChanged(
        it.isReady || it.component is TextState.StagedText,
        it.component,
        it.highlights,
        it.style.toWriteStyleType()
    )
}.conflate()
