/*
 * Binds GlossaryHighlightSystem's default behaviour to a concrete translator.
 */
package com.norlazo.mobiletranslator.glossary.system

import com.norlazo.mobiletranslator.common.Translator

class HighlightSystemImpl(
    override val translator: Translator
) : GlossaryHighlightSystem
