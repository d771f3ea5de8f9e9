/*
 * Exposes the AppColorScheme object through any AppTheme receiver, which the getter ignores.
 */
package homescreen.theme

import com.norlazo.mobiletranslator.uicomponents.theme.AppTheme

val AppTheme.appColorScheme: AppColorScheme
    get() = AppColorScheme
