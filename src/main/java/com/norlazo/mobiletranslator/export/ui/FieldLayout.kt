/*
 * Connects a TextActionsHost to the export system and builds preview contexts that hold a text to
 * export. TextToExportComponent registers a component with ExportState and ExportEvent, whose
 * system comes from ComponentHolder. It passes only the state's textToExport to the caller's
 * content lambda and returns whatever that lambda returns.
 */
package com.norlazo.mobiletranslator.export.ui

import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.export.system.ExportComponent
import com.norlazo.mobiletranslator.export.system.ExportFlow
import com.norlazo.mobiletranslator.export.system.ExportFlowImpl
import com.norlazo.mobiletranslator.uicomponents.PreviewComponentContext
import com.norlazo.mobiletranslator.uicomponents.TextActionsHost

@Composable
fun <T> TextActionsHost.TextToExportComponent(
    content: @Composable (String) -> T,
): T {
    return this.Component(
        key = "",
        stateClass = ExportFlow.ExportState::class,
        eventClass = ExportFlow.ExportEvent::class,
        getSystem = {
            ComponentHolder.get(
                parcelable,
                ExportFlowImpl::class.java,
                ExportComponent::textTransformerExportSystem,
            )
        },
        enabled = TextActionsHost.EnabledPolicy.AlwaysEnabled,
        content = { exportState, _ ->
            content(exportState.textToExport)
        }
    )!!
}

fun createPreviewContext(text: String?): PreviewComponentContext {
    // A null text becomes an empty textToExport through orEmpty.
    return PreviewComponentContext(ExportFlow.ExportState(textToExport = text.orEmpty()))
}
