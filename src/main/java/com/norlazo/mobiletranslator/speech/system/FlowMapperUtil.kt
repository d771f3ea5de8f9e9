/*
 * Maps each ResultStore state's sourceText value through mapper and exposes the result as a
 * RecoverableFlow.
 */
package com.norlazo.mobiletranslator.speech.system

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.mobiletranslator.common.ResultStore

fun ResultStore.mapFlow(
    mapper: (Any) -> Any,
): RecoverableFlow<Any> {
    return mapState { mapper(it.sourceText.value()) }.getState()
}
