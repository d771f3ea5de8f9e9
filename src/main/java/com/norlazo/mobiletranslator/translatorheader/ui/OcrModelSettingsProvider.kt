package com.norlazo.mobiletranslator.translatorheader.ui

import app.language.select.LanguageFilter

/** Hands a scope's input language filter to the scope's component as one bound instance. */
class OcrModelSettingsProvider(val inputLanguageFilter: LanguageFilter)
