/*
 * Adapts a TextState into a DocumentAnalyzerIntent: the analyzer result is its original value and
 * the unsupported result is its secondaryText.
 */
package com.norlazo.mobiletranslator.intent

import com.norlazo.mobiletranslator.common.model.TextState
import com.norlazo.mobiletranslator.core.model.ScreenStackHolder

class CachedDestinations(
    private val destinations: TextState,
) : DocumentAnalyzerIntent {
    /**
     * Both values are read once at construction, so later changes to what the TextState returns
     * are not seen here.
     */
    private val defaultDestination = destinations.original
    private val alternateDestination = destinations.secondaryText

    override fun getAnalyzerResult(): ScreenStackHolder {
        return defaultDestination
    }

    override fun getUnsupportedResult(): ScreenStackHolder {
        return alternateDestination
    }
}
