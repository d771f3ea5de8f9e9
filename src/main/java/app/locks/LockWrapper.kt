/*
 * Forwards lock and unlock straight to a wrapped Lock, a ReentrantLock by default; subclasses
 * reach it through getLock.
 */
package app.locks

import java.util.concurrent.locks.Lock
import java.util.concurrent.locks.ReentrantLock

/** Wraps a [Lock] to implement [ContentSource] */
open class LockWrapper(private val lock: Lock = ReentrantLock()) : ContentSource {

    @Override
    override fun unlock() {
        lock.unlock()
    }

    @Override
    override fun lock() {
        lock.lock()
    }

    protected fun getLock(): Lock = lock
}
