/*
 * Supplies the translator and history controller that TranslatorInputStore's built-in
 * initialState, reduce and subscriptions call; all input-tracking logic lives in that interface.
 */
package com.norlazo.mobiletranslator.savedtranslations.system

import com.norlazo.mobiletranslator.common.Translator
import com.norlazo.mobiletranslator.savedtranslations.service.SavedTranslationsController

class TranslatorInputStoreImpl(
    private val translator: Translator,
    private val translationHistoryService: SavedTranslationsController,
) : TranslatorInputStore {
    /**
     * initialState and the input subscription both read this one translator, so the starting flag
     * and later updates come from the same source.
     */
    override fun getTranslator() = translator

    override fun getTranslationHistoryService() = translationHistoryService
}
