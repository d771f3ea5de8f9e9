/*
 * Resolves the TranslatedRequestHandler for a ParcelableHolder by passing three things to
 * ComponentHolder: the holder's parcelable, the handler's Java class and
 * EditableTranslatedEffectsAccessor, which reads the handler from a TranslatedActionComponent.
 */
package com.norlazo.mobiletranslator.translated.ui

import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.di.ParcelableHolder
import com.norlazo.mobiletranslator.translated.system.TranslatedStateHolder as EditableTranslatedSystem

/**
 * Provides the [EditableTranslatedSystem.TranslatedRequestHandler] of the editable translated text component.
 */
object EditableTranslatedSystemProvider : (ParcelableHolder) -> EditableTranslatedSystem.TranslatedRequestHandler {
    override fun invoke(component: ParcelableHolder): EditableTranslatedSystem.TranslatedRequestHandler = provideSystem(component)

    /**
     * Each invoke repeats this lookup, and the object itself keeps no state.
     */
    private fun provideSystem(
        component: ParcelableHolder,
    ): EditableTranslatedSystem.TranslatedRequestHandler = ComponentHolder.get(
        component.parcelable,
        EditableTranslatedSystem.TranslatedRequestHandler::class.java,
        EditableTranslatedEffectsAccessor,
    )
}
