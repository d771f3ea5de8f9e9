package com.norlazo.mobiletranslator.translatorheader.ui

/** Hands a scope's language selector header to the scope's component as one bound instance. */
class TranslatorHeaderUiProvider(val languageSelectorUseCase: TranslatorHeaderRenderer)
