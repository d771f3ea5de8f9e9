/*
 * Supplies the sync service, settings provider and page tracker that GlossarySettingsSystem's
 * default state, reduce, subscription and tracking logic use; it adds no behaviour of its own.
 */
package com.norlazo.mobiletranslator.glossary.system

import com.norlazo.mobiletranslator.common.Translator
import com.norlazo.mobiletranslator.glossary.provider.GlossarySettingsProvider
import com.norlazo.mobiletranslator.glossary.usecase.GlossarySyncService
import com.norlazo.mobiletranslator.statistics.PageTracker

class GlossarySettingsSystemImpl(
    override val glossaryUseCase: GlossarySyncService,
    private val translator: Translator,
    override val settingsProvider: GlossarySettingsProvider,
    override val tracker: PageTracker
) : GlossarySettingsSystem
