package com.norlazo.mobiletranslator.core.oneshot

import com.norlazo.flowfeedback.model.SideEffect
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import com.norlazo.mobiletranslator.core.util.launchInDispatcher
import kotlinx.coroutines.Dispatchers

/**
 * A [OneShotAction] that updates a settings instance through its [DataStoreProvider].
 */
class SettingsUpdater<T : Any>(
    private val defaultInstance: T,
    private val settingsProvider: DataStoreProvider<T>,
    private val update: (T) -> T,
) : OneShotAction, SideEffect {

    override suspend fun run() {
        settingsProvider.updateData(update)
    }

    override suspend fun perform() {
        launchInDispatcher(Dispatchers.IO) {
            this@SettingsUpdater.run()
        }
    }

    // Two updaters are equal when they produce the same result from their default instances
    override fun equals(other: Any?): Boolean {
        if (this === other) return true
        // Exact class match only; the unchecked cast below cannot check T.
        if (SettingsUpdater::class.java != other?.javaClass) return false

        other as SettingsUpdater<T>
        // update runs once per side on every comparison, so it should have no side effects.
        return this.update(defaultInstance) == other.update(other.defaultInstance)
    }

    /**
     * Hashes the same value that equals compares, keeping the two consistent.
     */
    override fun hashCode(): Int {
        return update(defaultInstance)?.hashCode() ?: 0
    }
}
