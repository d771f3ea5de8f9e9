/*
 * Converts a Result into a WorkManager outcome: success on Success, otherwise retry while
 * runAttemptCount is below maxAttempts, then failure.
 */
package com.norlazo.mobiletranslator.core.util

import androidx.work.ListenableWorker
import com.norlazo.mobiletranslator.core.model.Result

fun ListenableWorker.toWorkResult(result: Result<*, *>, maxAttempts: Int = 3): ListenableWorker.Result =
    when {
        result is Result.Success -> {
            ListenableWorker.Result.success()
        }
        // runAttemptCount starts at 0, so the default of 3 allows retries after runs 0, 1 and 2
        // and fails on the fourth run.
        runAttemptCount < maxAttempts -> {
            ListenableWorker.Result.retry()
        }
        else -> {
            ListenableWorker.Result.failure()
        }
    }
