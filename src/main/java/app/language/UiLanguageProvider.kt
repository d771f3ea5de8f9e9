// The language the app's user interface is shown in, as an interactive translator language.
package app.language

import app.annotation.Language
import app.translate.model.TargetLanguage

object UiLanguageProvider {
    /**
     * Follows the system locales like TargetLanguage.systemDefault (both enums name the same
     * languages), read anew on each call.
     */
    fun currentLanguage(): Language = Language.valueOf(TargetLanguage.systemDefault.name)
}
