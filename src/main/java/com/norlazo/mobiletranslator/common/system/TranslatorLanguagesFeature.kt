package com.norlazo.mobiletranslator.common.system

import com.norlazo.mobiletranslator.common.Translator

/** [LanguagesFeature] backed by the given [translator] */
class TranslatorLanguagesFeature(
    override val translator: Translator,
) : LanguagesFeature
