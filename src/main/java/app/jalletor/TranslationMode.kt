// How a text is transformed: translated with an optional glossary, or rewritten in an optional style.
package app.jalletor

import app.glossary.model.GlossaryMessage
import app.translate.model.WriteStyle

sealed interface TranslationMode {
    data class AutoMode(val targetGlossary: GlossaryMessage?) : TranslationMode

    data class ExplicitMode(val writeStyle: WriteStyle?) : TranslationMode
}
