/*
 * Concrete suggestions reducer that receives its translator and page tracker through its
 * constructor.
 */
package com.norlazo.mobiletranslator.suggestions.system

import com.norlazo.mobiletranslator.common.Translator
import com.norlazo.mobiletranslator.statistics.PageTracker

class TrackedSuggestionsReducer(
    override val translator: Translator,
    override val tracker: PageTracker,
) : SuggestionsReducer()
