package com.norlazo.mobiletranslator.translator.provider

import com.norlazo.flowfeedback.DefaultFeedbackStore
import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.coroutines.recoverEmpty
import com.norlazo.mobiletranslator.model.proto.UserSettings
import com.norlazo.mobiletranslator.core.util.undeliveredEventHandler
import com.norlazo.mobiletranslator.translator.model.LanguageSettings
import com.norlazo.mobiletranslator.translator.system.TranslatorSystem
import com.norlazo.mobiletranslator.translator.system.TranslatorSystemImpl.TranslatorSystemImplFactory
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.SharingStarted
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.flow
import kotlinx.coroutines.runBlocking

/**
 * Holds the language settings state and forwards updates to the language settings system.
 */
class LanguageSettingsProvider(
    save: (LanguageSettings, UserSettings) -> UserSettings,
    ioDispatcher: CoroutineDispatcher,
    languageSettingsSystemFactory: TranslatorSystemImplFactory,
) {
    @Volatile
    private lateinit var applied: LanguageSettings

    /**
     * The system comes from the caller's save callback, and events the store cannot deliver go to
     * undeliveredEventHandler().
     */
    private val flowFeedback =
        DefaultFeedbackStore(
            ioDispatcher,
            languageSettingsSystemFactory.create { _, userSettings -> save(applied, userSettings) }.let { system ->
                // each write saves the latest settings that the reducer applied: the writes run in separate coroutines, in any order, and state publishes later
                object : FeatureSystem<LanguageSettings, TranslatorSystem.TranslatorSystemEvent> by system {
                    override fun LanguageSettings.reduce(event: TranslatorSystem.TranslatorSystemEvent) =
                        with(system) { this@reduce.reduce(event) }.also { applied = it.state }
                }
            },
            undeliveredEventHandler(),
            SharingStarted.Eagerly,
        )

    public val state: StateFlow<LanguageSettings> = flowFeedback.state

    /**
     * Sends a save event for the given language settings from within a flow.
     */
    public fun updateLanguageSettingsAsync(languageSettings: LanguageSettings) =
        flow<Unit> {
            // The flow builder is cold, so this event is sent only when the returned flow is
            // collected. A flow that is never collected sends nothing.
            flowFeedback.scope.sendAndAwait(TranslatorSystem.TranslatorSystemEvent.Save(languageSettings))
        }.recoverEmpty()

    /**
     * Sends a save event for the given language settings without suspending.
     */
    public fun updateLanguageSettings(languageSettings: LanguageSettings) {
        // Unlike updateLanguageSettingsAsync, this sends as soon as it is called, with no
        // collection needed.
        runBlocking { flowFeedback.scope.send(TranslatorSystem.TranslatorSystemEvent.Save(languageSettings)) } // in the callers' order (post would send each from its own coroutine); the channel is unbounded
    }

    /**
     * Lets callers supply save themselves while the other dependencies come from injection.
     */
    public interface Factory {
        public fun create(save: (LanguageSettings, UserSettings) -> UserSettings): LanguageSettingsProvider
    }
}
