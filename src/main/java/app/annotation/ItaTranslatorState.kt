/*
 * Collects the translator's view of an ItaState into one immutable snapshot. The secondary
 * constructor reads each part through ItaState getters, and the companion create functions of the
 * language and alternatives groups work out the parts that need a decision. Every nested class and
 * the outer class define equals, hashCode and toString over all of their properties, so snapshots
 * compare by content rather than by identity. The ProcessingState is passed in separately and
 * takes part in that comparison, so two snapshots built from the same ItaState still differ when
 * their progress differs.
 */
package app.annotation

import albeza.FieldName

/**
 * A unified state of the interactive translator, built from an [ItaState].
 */
class ItaTranslatorState(
    /** The text to be translated. */
    val sourceText: TextContent,
    /** The translated text. */
    val targetText: TextContent,
    /** The transcription, if any. */
    val transcription: String?,
    val languageState: LanguageState,
    val formalityState: FormalityState,
    val alternativesState: AlternativesState,
    val textUnitsState: TextUnitsState,
    val glossaryState: GlossaryState,
    val languageModelState: LanguageModelState,
    val progressState: ProcessingState,
    val error: SessionError?,
    val loginState: LoginState2,
) {
    /**
     * The two text fields are read by field name, but the transcription check uses getTargetText()
     * separately. Formality comes from getCapitalizationType and getCapitalizationTypes, and the
     * language model comes from getTargetRegion and getTargetRegions, so a change in what those
     * getters return changes these groups. The same itaState.loginState value is stored as
     * loginState and also passed to resolveSpan, whose result becomes error.
     */
    constructor(itaState: ItaState, progressState: ProcessingState) : this(
        sourceText = itaState.getTextField(FieldName.FIELD_NAME_TRANSLATOR_SOURCE_TEXT),
        targetText = itaState.getTextField(FieldName.FIELD_NAME_TRANSLATOR_TARGET_TEXT),
        transcription = itaState.getTargetTranscription()
            // The transcription is only kept while there is target text.
            ?.takeIf { itaState.getTargetText().isNotEmpty() },
        languageState = LanguageState.create(itaState),
        formalityState = FormalityState(
            selectedFormality = itaState.getCapitalizationType(),
            availableFormalities = itaState.getCapitalizationTypes(),
        ),
        alternativesState = AlternativesState.create(itaState),
        textUnitsState = TextUnitsState(
            sourceTextUnits = itaState.getSourceRanges(),
            targetTextUnits = itaState.getTargetRanges(),
        ),
        glossaryState = GlossaryState(itaState.getHighlights()),
        languageModelState = LanguageModelState(
            selectedLanguageModel = itaState.getTargetRegion(),
            availableLanguageModels = itaState.getTargetRegions(),
        ),
        progressState = progressState,
        error = itaState.resolveSpan(itaState.loginState),
        loginState = itaState.loginState,
    )

    /**
     * Holds the alternatives offered for the target text. alternatives is null while inactive, but
     * alternativeTargetRange keeps the raw range from the ItaState even then.
     */
    class AlternativesState(
        val isActive: Boolean,
        val selectedAlternativeType: AlternativeType2,
        val availableAlternativeTypes: List<AlternativeType2>,
        val alternativeTargetRange: IntRange?,
        val alternatives: List<Alternative>?,
    ) {
        companion object {
            /**
             * Works in two steps: it first finds the target text under the active range, then
             * takes the candidate list for the selected type and removes any candidate equal to
             * that text.
             */
            fun create(itaState: ItaState): AlternativesState {
                // Gives the covered substring only when alternatives are active, a range exists,
                // the range is non-empty and the range ends inside the target text. In every other
                // case it is null, and the filter below then keeps every candidate.
                val alternativeTargetText = run {
                    // takeIf drops the range while alternatives are inactive, so an inactive state
                    // never reaches the substring lookup.
                    val alternativeTargetRange = itaState.alternativesState.targetRange?.takeIf {
                        itaState.alternativesState.areAlternativesActive
                    }
                    if (alternativeTargetRange != null) {
                        val targetText = itaState.getTargetText()
                        // Example: for target "Hello world" (length 11), range 6..10 gives
                        // "world". Range 6..11 fails because last, 11, is not below 11. An empty
                        // range such as 5..4 is skipped. So substring never runs with an end past
                        // the text.
                        if (!alternativeTargetRange.isEmpty() && alternativeTargetRange.last < targetText.length) {
                            targetText.substring(alternativeTargetRange)
                        } else {
                            null
                        }
                    } else {
                        null
                    }
                }
                // isActive, the selected and available types and the range are copied unchanged;
                // only alternatives is derived.
                return AlternativesState(
                    isActive = itaState.alternativesState.areAlternativesActive,
                    selectedAlternativeType = itaState.alternativesState.selectedAlternativeType,
                    availableAlternativeTypes = itaState.alternativesState.availableAlternativeTypes,
                    alternativeTargetRange = itaState.alternativesState.targetRange,
                    alternatives = if (itaState.alternativesState.areAlternativesActive) {
                        // The when has no else branch, so it must cover every AlternativeType2
                        // value. WORD reads getWordAlternatives and TEXT_UNIT reads
                        // getTermEntries. A null result from either getter stays null, because the
                        // filter is applied with a safe call.
                        when (itaState.alternativesState.selectedAlternativeType) {
                            AlternativeType2.WORD -> itaState.getWordAlternatives()
                            AlternativeType2.TEXT_UNIT -> itaState.getTermEntries()
                        }
                            ?.filter { alternative ->
                                // Skip alternatives whose text equals the text currently in the alternative range.
                                alternativeTargetText == null || alternativeTargetText != alternative.text
                            }
                    } else {
                        // Inactive alternatives are null rather than an empty list, even if the
                        // getters would return candidates.
                        null
                    },
                )
            }
        }

        // Compares the five properties in declaration order and returns false at the first
        // mismatch. Lists and the range compare by content.
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is AlternativesState) return false

            if (isActive != other.isActive) return false
            if (selectedAlternativeType != other.selectedAlternativeType) return false
            if (availableAlternativeTypes != other.availableAlternativeTypes) return false
            if (alternativeTargetRange != other.alternativeTargetRange) return false
            if (alternatives != other.alternatives) return false

            return true
        }

        // Folds the same properties that equals uses, multiplying by 31 at each step and counting
        // null as 0, so equal states get equal hashes.
        override fun hashCode(): Int {
            var result = isActive.hashCode()
            result = 31 * result + selectedAlternativeType.hashCode()
            result = 31 * result + availableAlternativeTypes.hashCode()
            result = 31 * result + (alternativeTargetRange?.hashCode() ?: 0)
            result = 31 * result + (alternatives?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "AlternativesState(" +
                    "isActive=$isActive, " +
                    "selectedAlternativeType=$selectedAlternativeType, " +
                    "availableAlternativeTypes=$availableAlternativeTypes, " +
                    "alternativeTargetRange=$alternativeTargetRange, " +
                    "alternatives=$alternatives" +
                    ")"
        }
    }

    /**
     * Wraps the list from getHighlights. Two glossary states are equal when their Replacement
     * lists are equal element by element and in the same order.
     */
    class GlossaryState(
        val replacements: List<Replacement>,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is GlossaryState) return false

            if (replacements != other.replacements) return false

            return true
        }

        override fun hashCode(): Int {
            return replacements.hashCode()
        }

        override fun toString(): String {
            return "GlossaryState(replacements=${replacements})"
        }

        /**
         * @property range The range in which [original] was replaced by [replacedWith].
         * @property original The value prior to the replacement.
         * @property replacedWith The replacement.
         */
        class Replacement(
            val range: IntRange,
            val original: String,
            val replacedWith: String,
        ) {
            /**
             * Two replacements are equal only when range, original and replacedWith all match, so
             * the same words replaced at another range count as different.
             */
            override fun equals(other: Any?): Boolean {
                if (this === other) return true
                if (other !is Replacement) return false

                if (range != other.range) return false
                if (original != other.original) return false
                if (replacedWith != other.replacedWith) return false

                return true
            }

            override fun hashCode(): Int {
                var result = range.hashCode()
                result = 31 * result + original.hashCode()
                result = 31 * result + replacedWith.hashCode()
                return result
            }

            override fun toString(): String {
                return "Replacement(range=${range}, original=${original}, replacedWith=${replacedWith})"
            }
        }
    }

    /**
     * Holds the chosen formality and the options to choose from. Nothing here checks that
     * selectedFormality appears in availableFormalities.
     */
    class FormalityState(
        val selectedFormality: Formality,
        val availableFormalities: List<Formality>,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is FormalityState) return false

            if (selectedFormality != other.selectedFormality) return false
            if (availableFormalities != other.availableFormalities) return false

            return true
        }

        override fun hashCode(): Int {
            var result = selectedFormality.hashCode()
            result = 31 * result + availableFormalities.hashCode()
            return result
        }

        override fun toString(): String {
            return "FormalityState(selectedFormality=${selectedFormality}, availableFormalities=${availableFormalities})"
        }
    }

    /**
     * When the source language was auto-detected, inputLanguage holds AUTODETECT and
     * detectedInputLanguage holds the recognised language. Otherwise detectedInputLanguage is
     * null.
     */
    class LanguageState(
        val inputLanguage: Language2,
        val detectedInputLanguage: Language2?,
        val availableInputLanguages: List<Language2>,
        val outputLanguage: Language,
        val availableOutputLanguages: List<Language>,
    ) {
        companion object {
            /**
             * Branches only on isDetected. Both branches read the available input languages, the
             * output language and the available output languages the same way.
             */
            fun create(itaState: ItaState): LanguageState {
                val sourceLanguageResult = itaState.getSourceLanguageResult()
                return if (sourceLanguageResult.isDetected) {
                    // Example: if detection recognised language X, the result is inputLanguage
                    // AUTODETECT with detectedInputLanguage X, while the output fields are still
                    // taken from the target getters.
                    LanguageState(
                        inputLanguage = Language2.AUTODETECT,
                        detectedInputLanguage = sourceLanguageResult.inputLanguage,
                        availableInputLanguages = itaState.getSourceLanguages(),
                        outputLanguage = itaState.getTargetLanguageResult(),
                        availableOutputLanguages = itaState.getTargetLanguages(),
                    )
                } else {
                    // Without detection, inputLanguage is the language from the result and
                    // detectedInputLanguage is always null. So a non-null detectedInputLanguage
                    // from create implies inputLanguage is AUTODETECT.
                    LanguageState(
                        inputLanguage = sourceLanguageResult.inputLanguage,
                        detectedInputLanguage = null,
                        availableInputLanguages = itaState.getSourceLanguages(),
                        outputLanguage = itaState.getTargetLanguageResult(),
                        availableOutputLanguages = itaState.getTargetLanguages(),
                    )
                }
            }
        }

        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LanguageState) return false

            if (inputLanguage != other.inputLanguage) return false
            if (detectedInputLanguage != other.detectedInputLanguage) return false
            if (availableInputLanguages != other.availableInputLanguages) return false
            if (outputLanguage != other.outputLanguage) return false
            if (availableOutputLanguages != other.availableOutputLanguages) return false

            return true
        }

        /**
         * With property hashes a, b, c, d and e, the result is (((a*31+b)*31+c)*31+d)*31+e in Int
         * arithmetic, where overflow wraps silently. b is 0 when detectedInputLanguage is null.
         */
        override fun hashCode(): Int {
            var result = inputLanguage.hashCode()
            result = 31 * result + (detectedInputLanguage?.hashCode() ?: 0)
            result = 31 * result + availableInputLanguages.hashCode()
            result = 31 * result + outputLanguage.hashCode()
            result = 31 * result + availableOutputLanguages.hashCode()
            return result
        }

        override fun toString(): String {
            return "LanguageState(inputLanguage=$inputLanguage, detectedInputLanguage=$detectedInputLanguage, availableInputLanguages=$availableInputLanguages, outputLanguage=$outputLanguage, availableOutputLanguages=$availableOutputLanguages)"
        }
    }

    /**
     * The selected model may be null, while the list of available models is always present.
     */
    class LanguageModelState(
        val selectedLanguageModel: ModelVersion?,
        val availableLanguageModels: List<ModelVersion>,
    ) {
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is LanguageModelState) return false

            if (selectedLanguageModel != other.selectedLanguageModel) return false
            if (availableLanguageModels != other.availableLanguageModels) return false

            return true
        }

        override fun hashCode(): Int {
            // A null selected model starts the hash at 0 before the list is folded in.
            var result = selectedLanguageModel?.hashCode() ?: 0
            result = 31 * result + availableLanguageModels.hashCode()
            return result
        }

        override fun toString(): String {
            return "LanguageModelState(selectedLanguageModel=${selectedLanguageModel}, availableLanguageModels=${availableLanguageModels})"
        }
    }

    /**
     * Holds one side's text, who last changed it, an optional direction and an optional length
     * limit. Nothing here enforces that value fits maximumLength.
     */
    class TextContent(
        val value: String,
        val valueLastChangedBy: ChangedBy,
        val textDirection: TextDirection?,
        val maximumLength: Int?,
    ) {
        enum class TextDirection {
            /** Left-to-right. */
            LEFT_TO_RIGHT,

            /** Right-to-left. */
            RIGHT_TO_LEFT,
        }

        /**
         * Two texts with the same value are still unequal when the changer, direction or limit
         * differs.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TextContent) return false

            if (value != other.value) return false
            if (valueLastChangedBy != other.valueLastChangedBy) return false
            if (textDirection != other.textDirection) return false
            if (maximumLength != other.maximumLength) return false

            return true
        }

        /**
         * Null direction and null limit each count as 0 in the fold.
         */
        override fun hashCode(): Int {
            var result = value.hashCode()
            result = 31 * result + valueLastChangedBy.hashCode()
            result = 31 * result + (textDirection?.hashCode() ?: 0)
            result = 31 * result + (maximumLength?.hashCode() ?: 0)
            return result
        }

        override fun toString(): String {
            return "TextContent(value=${value}, valueLastChangedBy=${valueLastChangedBy}, textDirection=${textDirection}, maximumLength=${maximumLength})"
        }
    }

    /**
     * The source and target unit lists come from getSourceRanges and getTargetRanges as
     * star-projected lists. Their element type isn't fixed here, so equality rests on the
     * elements' own equals.
     */
    class TextUnitsState(
        val sourceTextUnits: List<*>,
        val targetTextUnits: List<*>,
    ) {
        /**
         * List equality needs the same size and equal elements at each index, so the same units in
         * another order compare unequal.
         */
        override fun equals(other: Any?): Boolean {
            if (this === other) return true
            if (other !is TextUnitsState) return false

            if (sourceTextUnits != other.sourceTextUnits) return false
            if (targetTextUnits != other.targetTextUnits) return false

            return true
        }

        override fun hashCode(): Int {
            var result = sourceTextUnits.hashCode()
            result = 31 * result + targetTextUnits.hashCode()
            return result
        }

        override fun toString(): String {
            return "TextUnitsState(sourceTextUnits=${sourceTextUnits}, targetTextUnits=${targetTextUnits})"
        }
    }

    /**
     * Compares all twelve properties through each nested class's own equals, including
     * progressState, error and loginState. A change in progress alone therefore makes two
     * snapshots unequal.
     */
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        if (other !is ItaTranslatorState) return false

        if (sourceText != other.sourceText) return false
        if (targetText != other.targetText) return false
        if (transcription != other.transcription) return false
        if (languageState != other.languageState) return false
        if (formalityState != other.formalityState) return false
        if (alternativesState != other.alternativesState) return false
        if (textUnitsState != other.textUnitsState) return false
        if (glossaryState != other.glossaryState) return false
        if (languageModelState != other.languageModelState) return false
        if (progressState != other.progressState) return false
        if (error != other.error) return false
        if (loginState != other.loginState) return false

        return true
    }

    /**
     * Uses the same twelve properties in the same order as equals. The nullable transcription and
     * error count as 0.
     */
    override fun hashCode(): Int {
        var result = sourceText.hashCode()
        result = 31 * result + targetText.hashCode()
        result = 31 * result + (transcription?.hashCode() ?: 0)
        result = 31 * result + languageState.hashCode()
        result = 31 * result + formalityState.hashCode()
        result = 31 * result + alternativesState.hashCode()
        result = 31 * result + textUnitsState.hashCode()
        result = 31 * result + glossaryState.hashCode()
        result = 31 * result + languageModelState.hashCode()
        result = 31 * result + progressState.hashCode()
        result = 31 * result + (error?.hashCode() ?: 0)
        result = 31 * result + loginState.hashCode()
        return result
    }

    /**
     * Each nested state prints through its own toString, so the whole tree appears, including the
     * full source and target text.
     */
    override fun toString(): String {
        return "ItaTranslatorState(sourceText=${sourceText}, targetText=${targetText}, transcription=${transcription}, languageState=${languageState}, formalityState=${formalityState}, alternativesState=${alternativesState}, textUnitsState=${textUnitsState}, glossaryState=${glossaryState}, languageModelState=${languageModelState}, progressState=${progressState}, error=${error}, loginState=${loginState})"
    }
}
