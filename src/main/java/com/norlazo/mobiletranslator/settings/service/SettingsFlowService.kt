/*
 * Turns the stream of one setting's state into a stream of arbitrary values. observeSettingMapped
 * passes the key to mapSettingFlow, which observes the setting and routes each emitted state
 * through a wrapping collector that applies the caller's map. On error, the flow falls back to the
 * mapped Unknown state.
 */
package com.norlazo.mobiletranslator.settings.service

import com.norlazo.flowfeedback.coroutines.InfallibleFlow
import com.norlazo.flowfeedback.coroutines.onErrorReturn
import com.norlazo.mobiletranslator.settings.model.SurveyAvailability as SettingState
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.FlowCollector

interface SettingsFlowService {
    fun observeSetting(setting: String?): Flow<SettingState>
    /**
     * Implementers only need to supply observeSetting, because the helper calls it through its
     * extension receiver.
     */
    fun observeSettingMapped(key: String, map: (SettingState?) -> Any?): InfallibleFlow<Any?> =
        with(SettingsFlowHelpers) { mapSettingFlow(key, map) }

    object SettingsFlowHelpers
    {
        fun SettingsFlowService.mapSettingFlow(
            key: String,
            map: (SettingState?) -> Any?
        ): InfallibleFlow<Any?> {
            val settingFlow = this.observeSetting(key)
            // The fallback is computed eagerly, before collection starts, by running map on
            // SettingState.Unknown. So map must not fail on the default state.
            return settingFlow.mapSettings(map).onErrorReturn(map(SettingState.Unknown))
        }

        // Builds the flow lazily: nothing is observed until collect is called, and each collect
        // call collects the upstream again through a new MappingCollector.
        private fun Flow<SettingState?>.mapSettings(map: (SettingState?) -> Any?): Flow<Any?> =
            object : Flow<Any?> {
                override suspend fun collect(collector: FlowCollector<Any?>) {
                    this@mapSettings.collect(MappingCollector(collector, map))
                }
            }

        private class MappingCollector(
            private val downstream: FlowCollector<Any?>,
            private val map: (SettingState?) -> Any?
        ) : FlowCollector<Any?> {
            override suspend fun emit(value: Any?) {
                // The cast matches the upstream element type. The map runs once per upstream
                // value, and results are emitted downstream in the same order.
                downstream.emit(map(value as SettingState?))
            }
        }

    }
}
