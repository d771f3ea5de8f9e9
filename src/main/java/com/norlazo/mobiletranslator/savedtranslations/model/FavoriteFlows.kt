/*
 * Maps each value of the DAO's count flow to a history entry through mapper, and catchFlowErrors
 * wraps the result as a RecoverableFlow.
 */
package com.norlazo.mobiletranslator.savedtranslations.model

import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.mobiletranslator.core.util.catchFlowErrors
import kotlinx.coroutines.flow.map

inline fun TranslationDao.mapIds(crossinline mapper: (Long) -> TranslationHistoryEntry): RecoverableFlow<TranslationHistoryEntry> {
    return count.map { mapper(it) }.catchFlowErrors()
}
