package com.norlazo.mobiletranslator.translated.ui

import com.norlazo.mobiletranslator.core.di.ParcelableHolder
import com.norlazo.mobiletranslator.translated.system.TranslatedStateHolder as EditableTranslatedSystem
import com.norlazo.mobiletranslator.translated.system.TranslatedStateHolder.State as TranslatedState

/**
 * Provides the initial [TranslatedState] of the editable translated text component.
 */
object EditableTranslatedStateProvider : (ParcelableHolder) -> TranslatedState {
    /**
     * Returns EditableTranslatedSystem.defaultState for every holder passed in.
     */
    override fun invoke(component: ParcelableHolder): TranslatedState = provideState(component)

    private fun provideState(
        component: ParcelableHolder,
    ): TranslatedState = EditableTranslatedSystem.defaultState
}
