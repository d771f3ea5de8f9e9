/*
 * Adapts a TranslatedActionComponent into its TranslatedRequestHandler as a function object, so it
 * can be passed wherever a component-to-handler lambda is expected, as
 * EditableTranslatedSystemProvider does.
 */
package com.norlazo.mobiletranslator.translated.ui

import com.norlazo.mobiletranslator.translated.system.TranslatedStateHolder as EditableTranslatedSystem
import com.norlazo.mobiletranslator.translated.system.TranslatedActionComponent

/**
 * Reads the [EditableTranslatedSystem.TranslatedRequestHandler] from a [TranslatedActionComponent].
 */
object EditableTranslatedEffectsAccessor : (TranslatedActionComponent) -> EditableTranslatedSystem.TranslatedRequestHandler {
    override fun invoke(component: TranslatedActionComponent): EditableTranslatedSystem.TranslatedRequestHandler = getEffects(component)

    /**
     * Delegates straight to getTranslatedActions, with no caching or checks here.
     */
    private fun getEffects(
        component: TranslatedActionComponent,
    ): EditableTranslatedSystem.TranslatedRequestHandler = component.getTranslatedActions()
}
