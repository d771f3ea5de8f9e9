package app.locks

import java.util.concurrent.TimeUnit
import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/**
 * A lock which repeatedly tries to acquire the lock, running [checkCancelled] between attempts.
 * This lets the calling thread check for cancellation in between lock acquisition attempts.
 */
class CancellableLock(
    lock: Lock,
    private val checkCancelled: Runnable,
    private val interruptedExceptionHandler: (InterruptedException) -> Unit
) : LockWrapper(lock) {

    /** Creates a lock, using [ReentrantLock] */
    constructor(checkCancelled: Runnable, interruptedExceptionHandler: (InterruptedException) -> Unit) :
            this(ReentrantLock(), checkCancelled, interruptedExceptionHandler)

    @Override
    override fun lock() {
        try {
            // Each attempt waits at most SLEEP ms, so checkCancelled runs roughly every 50 ms
            // while another holder keeps the lock. An exception thrown from it leaves lock()
            // without acquiring.
            while (!getLock().tryLock(SLEEP, TimeUnit.MILLISECONDS)) {
                checkCancelled.run()
            }
        } catch (e: InterruptedException) {
            // An interrupt while waiting goes to the handler instead of propagating from lock().
            interruptedExceptionHandler(e)
        }
    }

    companion object {
        /**
         * Milliseconds per tryLock attempt.
         */
        private val SLEEP = 50L
    }

}
