/*
 * Joins a request's non-blank texts with newlines, dropping blank ones.
 */
package com.norlazo.mobiletranslator.savedtranslations.system

import app.jalletor.TranslationRequest

fun joinNonBlankLines(request: TranslationRequest): String =
        request.texts.filterNot(String::isBlank).joinToString("\n")
