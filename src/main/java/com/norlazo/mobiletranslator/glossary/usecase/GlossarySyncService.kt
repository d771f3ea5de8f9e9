/*
 * Keeps stored glossary data in step with whether the glossary feature is active. dispose()
 * launches a coroutine on the IO dispatcher that watches feature consent together with app
 * lifecycle states. On each combined emission it either enqueues a LoadGlossaryInfoWorker job or
 * overwrites the stored settings with a default GlossarySettings. updateSelectedGlossary writes a
 * new selection into the same settings provider and enqueues a details load when the updated
 * settings resolve to a selected glossary. Both worker enqueue calls pass the injected Context.
 */
package com.norlazo.mobiletranslator.glossary.usecase

import android.content.Context
import app.glossary.model.GlossarySettings
import com.norlazo.mobiletranslator.core.model.LifecycleStateHolder
import com.norlazo.mobiletranslator.core.model.lifecycleStates
import com.norlazo.mobiletranslator.core.util.Disposable
import com.norlazo.mobiletranslator.core.util.launchInDispatcher
import com.norlazo.mobiletranslator.glossary.model.selectedGlossary
import com.norlazo.mobiletranslator.glossary.provider.GlossarySettingsProvider
import com.norlazo.mobiletranslator.glossary.worker.LoadGlossaryInfoWorker
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.combine
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.map

/**
 * Schedules loading of glossary info while the glossary feature is active and
 * resets the glossary settings otherwise.
 */
class GlossarySyncService(
    private val glossarySettingsProvider: GlossarySettingsProvider,
    private val userFeatureSetProvider: FeatureConsentRepository,
    private val appLifecycle: LifecycleStateHolder,
    private val ioDispatcher: CoroutineDispatcher,
    private val context: Context,
) : Disposable {

    override fun dispose() {
        launchInDispatcher(ioDispatcher) {
            // distinctUntilChanged drops repeated consent updates that map to the same active
            // state.
            val isGlossaryActiveFlow = userFeatureSetProvider.consentFlow
                .map { GlossaryStatus.isGlossaryActive(it) }
                .distinctUntilChanged()

            // combine emits only after both flows have produced a value, and again whenever either
            // one changes. Every lifecycle state change therefore re-runs the branch below even
            // when the active flag is unchanged, and the lifecycle value itself is ignored.
            combine(
                isGlossaryActiveFlow,
                appLifecycle.lifecycleStates()
            ) { isGlossaryActive, _ ->
                isGlossaryActive
            }.collect { isGlossaryActive ->
                if (isGlossaryActive) {
                    scheduleGlossaryInfoLoad()
                } else {
                    updateGlossarySettings()
                }
            }
        }
    }

    fun scheduleGlossaryInfoLoad() {
        LoadGlossaryInfoWorker.enqueueLoadGlossaryInfo(context)
    }

    /**
     * A null id clears the selection. The details load is enqueued only when selectedGlossary() on
     * the settings returned by updateData is non-null.
     */
    suspend fun updateSelectedGlossary(selectedGlossaryId: String?) {
        val updatedSettings = glossarySettingsProvider.updateData { currentSettings ->
            currentSettings.copy(selected_glossary_id = selectedGlossaryId)
        }

        val selectedGlossary = updatedSettings.selectedGlossary()
        if (selectedGlossary != null) {
            LoadGlossaryInfoWorker.enqueueLoadSelectedGlossaryDetails(context)
        }
    }

    /**
     * Replaces the stored settings with a newly constructed GlossarySettings and ignores the
     * current value.
     */
    private suspend fun updateGlossarySettings() {
        glossarySettingsProvider.updateData { _ ->
            GlossarySettings()
        }
    }
}
