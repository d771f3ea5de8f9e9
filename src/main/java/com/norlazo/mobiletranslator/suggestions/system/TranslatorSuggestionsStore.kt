/*
 * Concrete suggestions store supplying a translator and page tracker to the inherited reducer.
 */
package com.norlazo.mobiletranslator.suggestions.system

import com.norlazo.mobiletranslator.common.Translator
import com.norlazo.mobiletranslator.statistics.PageTracker

class TranslatorSuggestionsStore(
    override val translator: Translator,
    override val tracker: PageTracker,
) : SuggestionsStore()
