/*
 * Maps each ResultStore state to an UpdateTextToExport event that carries the transformed text
 * when the result is a successful text transformation, and to null otherwise; ExportFlow
 * subscribes to this flow.
 */
package com.norlazo.mobiletranslator.export.system

import com.norlazo.mobiletranslator.common.ResultStore
import com.norlazo.mobiletranslator.common.model.SuccessfulTextTransformation
import com.norlazo.mobiletranslator.core.model.successOrNull
import kotlinx.coroutines.flow.Flow

fun ResultStore.observeTextToExport(): Flow<Any?> {
    return mapState {
        val successfulTextTransformation = it.result.successOrNull() as? SuccessfulTextTransformation
        return@mapState successfulTextTransformation?.transformedText?.let { transformedText ->
            ExportFlow.ExportEvent.UpdateTextToExport(transformedText)
        }
    }.recoveredFlow()
}
