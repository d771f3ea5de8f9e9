/*
 * Translator event carrying a glossary message, which may be null.
 */
package com.norlazo.mobiletranslator.translator.usecase

import app.glossary.model.GlossaryMessage

data class SelectedGlossaryChanged(val selectedGlossary: GlossaryMessage?) :
    TranslatorActions.TranslatorEvent
