/*
 * Formats integers with a locale taken from the UI language tag resource, using English instead
 * when that tag's language is Arabic.
 */
package com.norlazo.mobiletranslator.uicomponents.util

import android.icu.text.NumberFormat
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource
import java.util.Locale
import resources.StringKeys

@Composable
private fun getNumberUiLocale(): Locale {
    val localeTag = stringResource(StringKeys.uiLanguageTag)
    // For example, a tag of ar-EG yields Locale.ENGLISH, while de-DE is kept as is.
    return Locale.forLanguageTag(localeTag).takeIf { it.language != "ar" } ?: Locale.ENGLISH
}

@Composable
fun Int.formatNumberForLocale(): String = NumberFormat.getNumberInstance(getNumberUiLocale()).format(this)
