/*
 * Turns each Writer state, cast to TranslationContext, into a WriteSystem ImprovedTextChanged
 * event whose improved text comes from the context's highlights result.
 */
package com.norlazo.mobiletranslator.write.system

import com.norlazo.mobiletranslator.common.Writer
import com.norlazo.mobiletranslator.common.model.TranslationContext
import com.norlazo.mobiletranslator.core.model.successOrNull
import com.norlazo.mobiletranslator.write.system.WriteSystem.WriteEvent
import app.translate.model.EditableText

internal fun Writer.observeImprovedText() =
    mapState {
        it as TranslationContext
        WriteEvent.ImprovedTextChanged(improvedText = it.highlights.successOrNull() as EditableText?)
    }
