package com.norlazo.mobiletranslator.translated.ui

import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.di.ParcelableHolder
import com.norlazo.mobiletranslator.translated.system.EditableTranslatedSystem

/**
 * Provides the [EditableTranslatedSystem.Effects] of the editable translated text component.
 */
object EditableTranslatedSystemProvider : (ParcelableHolder) -> EditableTranslatedSystem.Effects {
    override fun invoke(component: ParcelableHolder): EditableTranslatedSystem.Effects = provideSystem(component)

    /**
     * Looks up the effects registered for this holder's parcelable, reading them through
     * EditableTranslatedEffectsAccessor.
     */
    private fun provideSystem(
        component: ParcelableHolder,
    ): EditableTranslatedSystem.Effects = ComponentHolder.get(
        component.parcelable,
        EditableTranslatedSystem.Effects::class.java,
        EditableTranslatedEffectsAccessor,
    )
}
