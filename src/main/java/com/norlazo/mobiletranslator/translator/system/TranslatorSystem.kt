/*
 * Runs a feature system whose state is LanguageSettings. The first state comes from the stored
 * user settings and the user's feature consent. Save events replace the whole state and persist
 * it. FormalitiesChanged events only swap the formalities. Save writes through updateUserSettings
 * as a one-shot side effect that uses the injected save function. FormalitiesChanged comes from
 * the single subscription, which combines the consent with the stored formality preferences.
 */
package com.norlazo.mobiletranslator.translator.system

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.coroutines.InfallibleFlow
import com.norlazo.flowfeedback.model.deferredSubscription
import com.norlazo.flowfeedback.model.stateOf
import com.norlazo.flowfeedback.model.stateWithSideEffect
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.mobiletranslator.common.model.toFormalities
import com.norlazo.mobiletranslator.common.provider.UserSettingsStoreUser
import com.norlazo.mobiletranslator.common.provider.updateUserSettings
import com.norlazo.mobiletranslator.core.oneshot.ofOneShot
import com.norlazo.mobiletranslator.core.util.catchFlowErrors
import com.norlazo.mobiletranslator.model.proto.UserSettings
import app.translate.model.Formality
import app.translate.model.TargetLanguage
import com.norlazo.mobiletranslator.translator.model.LanguageSettings
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.runBlocking

/**
 * Feature system that holds the language settings, saves them to the user settings and observes
 * which formalities are available to the user.
 */
interface TranslatorSystem :
    FeatureSystem<LanguageSettings, TranslatorSystem.TranslatorSystemEvent>,
    UserSettingsStoreUser {
    /**
     * Merges the given settings into the current stored user settings and returns the updated
     * copy. It is called only from the Save branch of reduce.
     */
    val save: (LanguageSettings, UserSettings) -> UserSettings
    val userFeatureSetProvider: FeatureConsentRepository

    /**
     * Both reads block the calling thread. Formality counts as disabled when the consent has no
     * translator entry.
     */
    override fun initialState(): LanguageSettings {
        val userSettings = userSettingsStore.readFirstBlocking()
        // Blocks until the user's feature set is known
        val userFeatureSet = runBlocking { userFeatureSetProvider.awaitConsentFlow() }
        return LanguageSettings.fromUserSettings(
            userSettings,
            userFeatureSet.translator?.formality ?: false,
        )
    }

    /**
     * Emits a new FormalitiesChanged each time either source emits, but only after both have
     * emitted once. Errors pass through catchFlowErrors.
     */
    fun observeFormalities(): InfallibleFlow<TranslatorSystemEvent> =
        combine(
            userFeatureSetProvider.consentFlow,
            userSettingsStore.mapData { it.toFormalities() }.recoveredFlow(),
        ) { userFeatureSet, formalitiesPreference ->
            TranslatorSystemEvent.FormalitiesChanged(
                formalities =
                    if (userFeatureSet.translator?.formality == true) {
                        // The cast is unchecked, so the map's key and value types are not verified
                        // at runtime.
                        @Suppress("UNCHECKED_CAST")
                        LanguageSettings.Formalities.Supported(formalitiesPreference as Map<TargetLanguage, Formality>)
                    } else {
                        // Stored preferences are dropped while the formality feature is off or
                        // missing from the consent.
                        LanguageSettings.Formalities.Unsupported
                    },
            )
        }.catchFlowErrors()

    override fun LanguageSettings.reduce(
        event: TranslatorSystemEvent,
    ): StateWithSideEffect<LanguageSettings> {
        // Save replaces every field, including any formalities set by an earlier
        // FormalitiesChanged, with the event's settings.
        return when (event) {
            is TranslatorSystemEvent.Save -> stateWithSideEffect(
                value = event.languageSettings,
                sideEffect = ofOneShot(
                    updateUserSettings { save(event.languageSettings, it) },
                ),
            )

            is TranslatorSystemEvent.FormalitiesChanged ->
                stateOf(
                    copy(
                        formalities = event.formalities,
                    ),
                )
        }
    }

    /**
     * Returns exactly one subscription, built from observeFormalities. The current settings are
     * not read here.
     */
    override fun LanguageSettings.subscriptions() =
        setOf(deferredSubscription(this@TranslatorSystem::observeFormalities))

    sealed interface TranslatorSystemEvent {
        data class FormalitiesChanged(
            val formalities: LanguageSettings.Formalities,
        ) : TranslatorSystemEvent

        data class Save(
            val languageSettings: LanguageSettings,
        ) : TranslatorSystemEvent
    }
}
