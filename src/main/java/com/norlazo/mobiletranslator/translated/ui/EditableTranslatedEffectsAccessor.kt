package com.norlazo.mobiletranslator.translated.ui

import com.norlazo.mobiletranslator.translated.system.EditableTranslatedSystem
import com.norlazo.mobiletranslator.translated.system.TranslatedActionComponent

/**
 * Reads the [EditableTranslatedSystem.Effects] from a [TranslatedActionComponent].
 */
object EditableTranslatedEffectsAccessor : (TranslatedActionComponent) -> EditableTranslatedSystem.Effects {
    /**
     * Lets ComponentHolder pull the effects out of a TranslatedActionComponent without knowing its
     * other members.
     */
    override fun invoke(component: TranslatedActionComponent): EditableTranslatedSystem.Effects = getEffects(component)

    private fun getEffects(
        component: TranslatedActionComponent,
    ): EditableTranslatedSystem.Effects = component.editableTranslatedSystemEffects()
}
