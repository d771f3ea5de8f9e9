// What source and target languages have in common.
package app.translate.model

import androidx.annotation.StringRes
import java.util.Locale

interface LanguageInfo {
    @get:StringRes
    val title: Int
    val maestroIdentifier: Enum<*>
    val locale: Locale?
}
