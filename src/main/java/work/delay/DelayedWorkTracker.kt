/*
 * Keeps one Runnable per token in a map guarded by a lock, so that cancel can withdraw the exact
 * instance that schedule passed to the RunnableScheduler. Calling cancel on an unknown token does
 * nothing.
 */
package work.delay

import androidx.work.RunnableScheduler
import androidx.work.impl.StartStopToken
import androidx.work.impl.WorkLauncher
import java.util.concurrent.TimeUnit

// Hands a token back to the launcher once delayMillis has passed, unless it was cancelled first.
class DelayedWorkTracker @JvmOverloads constructor(
    private val runnableScheduler: RunnableScheduler,
    private val launcher: WorkLauncher,
    private val delayMillis: Long = TimeUnit.MINUTES.toMillis(ONE_AND_HALF_HOUR),
) {
    private val lock = Any()
    private val runnables = mutableMapOf<StartStopToken, Runnable>()

    fun schedule(
        token: StartStopToken,
    ) {
        val runnable = Runnable { launchDelayed(token) }

        synchronized(lock) {
            // Scheduling the same token again replaces its entry, so cancel withdraws only the
            // newest runnable and the earlier one stays scheduled.
            runnables[token] = runnable
        }
        runnableScheduler.scheduleWithDelay(delayMillis, runnable)
    }

    fun cancel(
        token: StartStopToken,
    ) {
        val runnable = synchronized(lock) { runnables.remove(token) }
        if (runnable != null) {
            runnableScheduler.cancel(runnable)
        }
    }

    private fun launchDelayed(token: StartStopToken) {
        launcher.c(token, 3)
    }

    companion object {
        /**
         * 60 * 1 + 30 = 90 minutes, which the constructor converts into a default delay of
         * 5,400,000 ms.
         */
        private const val ONE_AND_HALF_HOUR = 60L * 1 + 30
    }
}
