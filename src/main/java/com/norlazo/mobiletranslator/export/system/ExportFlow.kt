/*
 * Keeps the text that is offered for export in a feedback-loop feature whose state starts as an
 * empty string. Its one subscription turns ResultStore updates into UpdateTextToExport events.
 * reduce copies each event's text into the state and adds no side effect. Implementers only have
 * to supply the store.
 */
package com.norlazo.mobiletranslator.export.system

import com.norlazo.flowfeedback.FeatureSystem
import com.norlazo.flowfeedback.model.Recover
import com.norlazo.flowfeedback.model.StateWithSideEffect
import com.norlazo.flowfeedback.model.ofSubscription
import com.norlazo.flowfeedback.model.toOnlyState
import com.norlazo.mobiletranslator.common.ResultStore

interface ExportFlow: FeatureSystem<ExportFlow.ExportState, ExportFlow.ExportEvent> {

    val textTransformer: ResultStore

    override fun initialState(): ExportState = ExportState("")

    /**
     * UpdateTextToExport is the only event, so this when has one branch; any new ExportEvent needs
     * its own branch here.
     */
    override fun ExportState.reduce(event: ExportEvent): StateWithSideEffect<ExportState> =
        when (event) {
            is ExportEvent.UpdateTextToExport -> copy(textToExport = event.textToExport).toOnlyState()
        }

    override fun ExportState.subscriptions() = setOf(
        ofSubscription(textTransformer::observeTextToExport, Recover.defaultRecover),
    )

    sealed interface ExportEvent {
        data class UpdateTextToExport(val textToExport: String) : ExportEvent
    }

    data class ExportState(val textToExport: String) {
        override fun toString(): String = "State(textToExport=$textToExport)"
    }
}
