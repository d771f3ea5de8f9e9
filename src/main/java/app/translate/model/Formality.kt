package app.translate.model

import resources.StringKeys

/**
 * The formality by which the output text will be written.
 */
enum class Formality(val value: String?) {
    AUTOMATIC("undefined"),

    /**
     * The generated text will use respectful forms. Language used will be polite and formal.
     */
    FORMAL("formal"),

    /**
     * The generated text will use fewer honorifics than the 'formal' equivalent.
     */
    INFORMAL("informal"),
    /**
     * UNKNOWN's value is null, so fromValue(null) returns UNKNOWN rather than null.
     */
    UNKNOWN(null);

    fun getResId(outputLanguage: TargetLanguage) = when(outputLanguage) {
        // Only Japanese output gets its own formal and informal labels; AUTOMATIC and UNKNOWN
        // share one label across languages.
        TargetLanguage.JA -> when(this) {
            AUTOMATIC -> StringKeys.formalityAutomatic
            FORMAL -> StringKeys.formalityFormalJapanese
            INFORMAL -> StringKeys.formalityInformalJapanese
            UNKNOWN -> StringKeys.formalityUnknown
        }
        else -> when(this) {
            AUTOMATIC -> StringKeys.formalityAutomatic
            FORMAL -> StringKeys.formalityFormal
            INFORMAL -> StringKeys.formalityInformal
            UNKNOWN -> StringKeys.formalityUnknown
        }
    }

    companion object {
        /**
         * Exact, case-sensitive match; only a non-null string matching no entry returns null.
         */
        fun fromValue(value: String?): Formality? = entries.firstOrNull { it.value == value }
    }
}
