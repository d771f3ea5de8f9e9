package com.norlazo.mobiletranslator.suggestions.system

import com.norlazo.mobiletranslator.common.Translator
import com.norlazo.mobiletranslator.statistics.PageTracker

class TrackedSuggestionsReducer(
    override val translator: Translator,
    private val tracker: PageTracker,
) : SuggestionsReducer(){
    /**
     * Backs the inherited page tracker with the constructor argument.
     */
    override val pageTracker: PageTracker
        get() = tracker
}
