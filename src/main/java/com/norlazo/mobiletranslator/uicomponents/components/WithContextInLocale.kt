package com.norlazo.mobiletranslator.uicomponents.components

import android.content.Context
import android.content.res.Configuration
import android.os.LocaleList
import androidx.compose.runtime.Composable
import androidx.compose.runtime.CompositionLocalProvider
import androidx.compose.ui.platform.LocalConfiguration
import androidx.compose.ui.platform.LocalContext
import java.util.Locale

@Composable
fun WithContextInLocale(locale: Locale?, content: @Composable () -> Unit) {
    // A null locale means no override, so content sees the inherited context and configuration
    // unchanged.
    if (locale == null) {
        content()
    } else {
        val originalContext = LocalContext.current
        val originalConfiguration = LocalConfiguration.current

        // Copy first so the configuration shared by the rest of the composition is not mutated.
        val modifiedConfiguration: Configuration = Configuration(originalConfiguration)
        val modifiedLocales: LocaleList =
            prependLocale(originalConfiguration.locales, locale)
        modifiedConfiguration.setLocales(modifiedLocales)

        // Resources loaded through this context try the given locale first and fall back to the
        // original ones.
        val modifiedContext: Context? =
            originalContext.createConfigurationContext(modifiedConfiguration)
        val contextOrNull = modifiedContext ?: originalContext

        // Both are provided so configuration readers and resource lookups agree on the locale.
        CompositionLocalProvider(
            LocalContext provides contextOrNull,
            LocalConfiguration provides modifiedConfiguration,
        ) {
            content()
        }
    }
}

/**
 * Prepends the given [locale] to the given [original] [LocaleList], dropping every locale of the
 * [original] that is equal to [locale]. Order is preserved when doing "promotions"
 * of a locale - i.e. if the [original] contains items in an order [1, 2, 3], and the [locale] to
 * prepend is equal to the [original] list's item idx 2 (which is zero-indexed),
 * then the promoted [LocaleList] will have items in order [3, 1, 2].
 *
 * If the [locale] to prepend is fully equal to one of the [original] list's locales - then we
 * will only re-order the list, but no duplicates or new elements will be introduced.
 */
private fun prependLocale(original: LocaleList, locale: Locale): LocaleList {
    val originalMapped = (0 until original.size()).map { i ->
        val item = original[i]
        item
    }
    // LocaleList rejects repeated locales, hence the filter. For example, [de, en, fr] with fr
    // gives [fr, de, en].
    return LocaleList(
        locale,
        *originalMapped.filter { it != locale }.toTypedArray()
    )
}
