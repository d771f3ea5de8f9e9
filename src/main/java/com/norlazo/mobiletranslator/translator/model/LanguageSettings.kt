/*
 * Holds the chosen input and output languages, their recent-language lists and per-output-language
 * formalities as an immutable value. Every change method returns a copy. Language changes swap
 * input and output when they would clash, then go through withLanguages, which moves the chosen
 * languages to the front of the recent lists. fromUserSettings builds the value from UserSettings
 * and applyToUserSettings writes it back, with Formalities deciding whether formality data is read
 * or written.
 */
package com.norlazo.mobiletranslator.translator.model

import com.norlazo.flowfeedback.util.identity
import com.norlazo.mobiletranslator.common.model.toFormalities
import com.norlazo.mobiletranslator.common.model.toRecentSourceLanguages
import com.norlazo.mobiletranslator.common.model.toRecentTargetLanguages
import com.norlazo.mobiletranslator.common.model.toSourceLanguage
import com.norlazo.mobiletranslator.common.model.toTargetLanguage
import com.norlazo.mobiletranslator.core.util.copyMapWith
import com.norlazo.mobiletranslator.core.util.isNotNull
import com.norlazo.mobiletranslator.model.proto.UserSettings
import app.translate.model.Formality
import app.translate.model.SourceLanguage
import app.translate.model.TargetLanguage

data class LanguageSettings(
    val inputLanguage: SourceLanguage,
    val outputLanguage: TargetLanguage,
    val recentInputLanguages: List<SourceLanguage>,
    val recentOutputLanguages: List<TargetLanguage>,
    val formalities: Formalities
) {
    val formality: Formality? get() = resolveFormality(identity())

    /**
     * Gives the stored formality for the output language, or UNKNOWN when none is stored, but only
     * if the output accepts formality from the transformed input. Otherwise it gives null, and it
     * is always null under Unsupported.
     */
    private fun resolveFormality(transform: (SourceLanguage) -> SourceLanguage): Formality? {
        return when (val formalities = formalities) {
            is Formalities.Supported ->
                (formalities.formalities[outputLanguage] ?: Formality.UNKNOWN)
                    .takeIf { outputLanguage.isFormalityAvailableFrom(transform(inputLanguage)) }

            is Formalities.Unsupported -> null
        }
    }

    /**
     * Returns the [Formality] that applies (provided by the user) for the given [detectedInputLanguage].
     * The formality is resolved based on the current output language and the detected input language.
     */
    fun getFormalityFor(detectedInputLanguage: SourceLanguage?): Formality? =
        resolveFormality { it.resolveOrDefault(detectedInputLanguage) }

    fun withFormality(formality: Formality): LanguageSettings =
        copy(formalities = formalities.withFormality(outputLanguage, formality))

    fun withInputLanguage(newInputLanguage: SourceLanguage): LanguageSettings {
        // True when the new input is the current output language, e.g. choosing DE as input while
        // DE is the output.
        val inputLanguageIsOutput = SourceLanguage.fromLanguage(outputLanguage) == newInputLanguage
        val newOutputLanguage = when {
            // With AUTODETECT as the old input there is no concrete language to swap into the
            // output, so the system default output is used.
            inputLanguageIsOutput && inputLanguage == SourceLanguage.AUTODETECT -> {
                // New input language is the current output language, we use the system default output
                val systemDefaultOutput = TargetLanguage.systemDefault
                // If the default has the same base language as the new input, the output would
                // repeat the input. So EN_US is used instead, or DE when the default is an English
                // variant.
                if (TargetLanguage.fromLanguage(newInputLanguage).toBaseLanguage() == systemDefaultOutput.toBaseLanguage()) {
                    // System default matches the new input language, we use another output as fallback
                    if (systemDefaultOutput.isEnglishVariant) TargetLanguage.DE else TargetLanguage.EN_US
                } else {
                    systemDefaultOutput
                }
            }

            // Plain swap: with input FR and output DE, choosing DE as input makes FR the output.
            inputLanguageIsOutput -> {
                TargetLanguage.fromLanguage(inputLanguage)
            }

            else -> outputLanguage
        }
        // Only this path passes the output through resolveOutputLanguage, which may switch to an
        // English or Portuguese variant from the recent outputs.
        return withLanguages(
            newInputLanguage = newInputLanguage,
            newOutputLanguage = newOutputLanguage.resolveOutputLanguage(
                newInputLanguage,
                recentOutputLanguages
            )
        )
    }

    fun withOutputLanguage(newOutputLanguage: TargetLanguage): LanguageSettings {
        val currentInput = inputLanguage
        // When the new output equals the current input, the old output becomes the input, e.g.
        // input DE, output FR, choosing DE as output gives input FR.
        val outputIsInput = currentInput == SourceLanguage.fromLanguage(newOutputLanguage)

        val newInputLanguage = if (outputIsInput) {
            SourceLanguage.fromLanguage(outputLanguage)
        } else {
            currentInput
        }

        return withLanguages(newInputLanguage, newOutputLanguage)
    }

    /**
     * With AUTODETECT as input and a known language, that language becomes the output. Otherwise
     * the current output is made the input, which withInputLanguage turns into a swap.
     */
    fun withTargetLanguage(newLanguage: SourceLanguage?): LanguageSettings {
        return if (inputLanguage == SourceLanguage.AUTODETECT && newLanguage.isNotNull()) {
            // If the current input language is AUTO and a language is given, we set this as
            // new output
            withOutputLanguage(TargetLanguage.fromLanguage(newLanguage))
        } else {
            withInputLanguage(SourceLanguage.fromLanguage(outputLanguage))
        }
    }

    private fun withLanguages(
        newInputLanguage: SourceLanguage,
        newOutputLanguage: TargetLanguage
    ): LanguageSettings {
        // Puts each new language first and drops its first earlier occurrence, e.g. recent [FR,
        // DE] with new DE gives [DE, FR].
        val mostRecentInputLanguages = listOf(newInputLanguage) + (recentInputLanguages - newInputLanguage)
        val mostRecentOutputLanguages = listOf(newOutputLanguage) + (recentOutputLanguages - newOutputLanguage)

        // The first AUTODETECT is removed from the input recents, so it does not show up there.
        return copy(
            inputLanguage = newInputLanguage,
            outputLanguage = newOutputLanguage,
            recentInputLanguages = mostRecentInputLanguages - SourceLanguage.AUTODETECT,
            recentOutputLanguages = mostRecentOutputLanguages
        )
    }

    /**
     * Formalities are applied first, then the recent lists, then the selected languages. Each step
     * copies the previous result, and languages are stored by enum name.
     */
    fun applyToUserSettings(userSettings: UserSettings): UserSettings =
        userSettings
            .run(formalities::applyTo)
            .let(::applyRecentLanguages)
            .copy(
                selected_source_lang = inputLanguage.name,
                selected_target_lang = outputLanguage.name
            )

    fun applyRecentLanguages(userSettings: UserSettings): UserSettings = userSettings.copy(
        recent_source_lang = recentInputLanguages.map { it.name },
        recent_target_lang = recentOutputLanguages.map { it.name },
    )

    sealed interface Formalities {
        fun applyTo(userSettings: UserSettings): UserSettings

        fun withFormality(outputLanguage: TargetLanguage, formality: Formality): Formalities

        data class Supported(val formalities: Map<TargetLanguage, Formality>) : Formalities {
            /**
             * Entries whose formality value is null are left out, and keys become language names.
             */
            override fun applyTo(userSettings: UserSettings): UserSettings =
                userSettings.copy(
                    formalities = formalities
                        .mapNotNull { (lang, formality) -> formality.value?.let { lang.name to it } }
                        .toMap()
                )

            override fun withFormality(outputLanguage: TargetLanguage, formality: Formality): Supported =
                Supported(
                    formalities = formalities.copyMapWith {
                        // UNKNOWN counts as no choice and deletes the entry, which matches
                        // resolveFormality reading a missing entry as UNKNOWN.
                        if (formality == Formality.UNKNOWN) {
                            // remove formality
                            it.remove(outputLanguage)
                        } else {
                            // set formality
                            it.put(outputLanguage, formality)
                        }
                    }
                )
        }

        data object Unsupported : Formalities {
            override fun applyTo(userSettings: UserSettings): UserSettings = userSettings

            /**
             * Returns the same object, so a formality change has no effect here.
             */
            override fun withFormality(outputLanguage: TargetLanguage, formality: Formality): Unsupported = this
        }
    }

    companion object {
        /**
         * When formalitiesSupported is false, Unsupported is used and applyToUserSettings leaves
         * the stored formalities as they are.
         */
        fun fromUserSettings(userSettings: UserSettings, formalitiesSupported: Boolean) =
            LanguageSettings(
                inputLanguage = userSettings.toSourceLanguage(),
                outputLanguage = userSettings.toTargetLanguage(),
                recentInputLanguages = userSettings.toRecentSourceLanguages(),
                recentOutputLanguages = userSettings.toRecentTargetLanguages(),
                formalities = if (formalitiesSupported) {
                    Formalities.Supported(userSettings.toFormalities())
                } else {
                    Formalities.Unsupported
                }
            )
    }
}
