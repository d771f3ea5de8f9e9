/*
 * Pairs an input language with a flag saying whether it was detected.
 */
package app.annotation

data class InputLanguageData(
    val inputLanguage: Language2,
    val isDetected: Boolean
)
