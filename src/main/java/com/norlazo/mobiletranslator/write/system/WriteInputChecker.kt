/*
 * Checks text against the latest input validation state, held in a feedback store fed by the
 * validation system, and records any rejection in history.
 */
package com.norlazo.mobiletranslator.write.system

import com.norlazo.flowfeedback.DefaultFeedbackStore
import com.norlazo.mobiletranslator.common.HistoryRepository
import com.norlazo.mobiletranslator.core.model.ApiError
import com.norlazo.mobiletranslator.core.util.undeliveredEventHandler
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.SharingStarted
import validation.InputValidationService

class WriteInputChecker(
    private val writer: HistoryRepository,
    ioDispatcher: CoroutineDispatcher,
    writeInputValidationSystem: WriteInputValidationSystemImpl,
) : InputValidationService {
    /**
     * SharingStarted.Eagerly starts sharing right away, so state is available before the first
     * validate call.
     */
    private val inputFeedback =
        DefaultFeedbackStore(
            ioDispatcher,
            writeInputValidationSystem,
            undeliveredEventHandler(),
            SharingStarted.Eagerly,
        )

    override fun validate(input: String): Boolean {
        // The cast throws if the store's state is not a WriteInputValidationSystem.State.
        val state = inputFeedback.state.value as WriteInputValidationSystem.State
        val error = state.checkInput(input)
        if (error != null) {
            writer.saveEntry(ApiError.Specific(error))
        }

        return error == null
    }
}
