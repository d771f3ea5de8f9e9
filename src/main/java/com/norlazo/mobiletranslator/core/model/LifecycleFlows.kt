package com.norlazo.mobiletranslator.core.model

import androidx.lifecycle.Lifecycle
import com.norlazo.flowfeedback.coroutines.RecoverableFlow
import com.norlazo.mobiletranslator.core.util.catchFlowErrors
import java.util.concurrent.TimeUnit
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filter
import kotlinx.coroutines.flow.map

/**
 * Flow that emits a new value whenever the lifecycle enters the [Lifecycle.State.RESUMED] state.
 *
 * If the lifecycle state changes multiple times in the same day, only the first entry is emitted.
 */
fun LifecycleStateHolder.lifecycleStates(): Flow<Unit> = state
    .filter { it == Lifecycle.State.RESUMED }
    // We want to emit the newly opened state only once per day.
    .map { System.currentTimeMillis() / TimeUnit.DAYS.toMillis(1) }
    .distinctUntilChanged()
    .map {}

/**
 * Maps every lifecycle state with [mapper], passing whether the lifecycle is at least
 * [Lifecycle.State.STARTED].
 */
fun <T> LifecycleStateHolder.mapStates(mapper: (isInForeground: Boolean) -> T): RecoverableFlow<T> =
    state
        .map { mapper(it.isAtLeast(Lifecycle.State.STARTED)) }
        .catchFlowErrors()

/**
 * Flow that emits a new value whenever the lifecycle enters the [Lifecycle.State.RESUMED] state.
 */
fun LifecycleStateHolder.resumedStates(): Flow<Unit> = state
    .filter { it == Lifecycle.State.RESUMED }
    .map {}

/**
 * Emits whether the lifecycle is at least [Lifecycle.State.STARTED], each time that changes.
 */
fun LifecycleStateHolder.isOpened(): Flow<Boolean> = state
    .map { it.isAtLeast(Lifecycle.State.STARTED) }
    .distinctUntilChanged()
