package com.norlazo.mobiletranslator.export.system

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.StateUpdate
import com.norlazo.flowfeedback.model.subscribe
import com.norlazo.flowfeedback.model.updateState
import com.norlazo.mobiletranslator.common.TextTransformer

interface ExportFlow: FeatureSystem<ExportFlow.ExportState, ExportFlow.ExportEvent> {

    val textTransformer: TextTransformer

    /**
     * The export text stays empty until a successful transformation supplies one.
     */
    override fun getInitialState(): ExportState = ExportState("")

    override fun ExportState.applyEvent(event: ExportEvent): StateUpdate<ExportState, ExportEvent> =
        when (event) {
            is ExportEvent.UpdateTextToExport -> updateState(copy(textToExport = event.textToExport))
        }

    /**
     * Failed results map to null, so the last successful text is kept.
     */
    override fun ExportState.createFlows() = setOf(
        subscribe(textTransformer::observeTextToExport),
    )

    sealed interface ExportEvent {
        data class UpdateTextToExport(val textToExport: String) : ExportEvent
    }

    data class ExportState(val textToExport: String) {
        override fun toString(): String = "State(textToExport=$textToExport)"
    }
}
