package com.norlazo.mobiletranslator.export.system

import com.norlazo.flowfeedback.coroutines.InfallibleFlow
import com.norlazo.mobiletranslator.common.TextTransformer
import com.norlazo.mobiletranslator.core.model.successOrNull

fun TextTransformer.observeTextToExport(): InfallibleFlow<ExportFlow.ExportEvent?> {
    return mapState {
        // A failed result or one with no transformed text yields null instead of an update.
        val successfulTextTransformation = it.result.successOrNull()
        return@mapState successfulTextTransformation?.transformedText?.let { transformedText ->
            ExportFlow.ExportEvent.UpdateTextToExport(transformedText)
        }
    }
}
