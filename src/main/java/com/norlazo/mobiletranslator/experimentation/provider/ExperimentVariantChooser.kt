package com.norlazo.mobiletranslator.experimentation.provider

import androidx.compose.runtime.Composable
import androidx.compose.runtime.collectAsState
import androidx.compose.runtime.remember
import androidx.compose.runtime.rememberCoroutineScope
import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.util.ThreadGuard
import experimentation2.Experiment
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.stateIn
import kotlinx.coroutines.runBlocking

/**
 * Common interface for all code which decides which variant of a certain experiment should be used.
 */
interface ExperimentVariantChooser<out T> {
    /**
     * Returns the value you should use for the given [experiment]: either [a] or a value built by [b]
     * from a variant index.
     */
    fun choose(
        experiment: Experiment,
        a: @UnsafeVariance T,
        b: (Int) -> @UnsafeVariance T
    ): T

    /**
     * Used for composables, remembers the flow across recompositions.
     */
    @Composable
    fun chooseInCompose(
        experiment: Experiment,
        a: @UnsafeVariance T,
        b: (Int) -> @UnsafeVariance T
    ): T {
        val coroutineScope = rememberCoroutineScope { Dispatchers.IO }
        val myFlow = remember {
            // runBlocking waits until chooseFlow emits its first value, so the first composition
            // already has a state to read. remember keeps this to one blocking call per
            // composition.
            runBlocking { chooseFlow(experiment, a, b).stateIn(coroutineScope) }
        }
        return myFlow.collectAsState().value
    }

    /**
     * Returns a flow of values you should use for the given [experiment].
     *
     * See [choose] for more details.
     */
    fun chooseFlow(
        experiment: Experiment,
        a: @UnsafeVariance T,
        b: (Int) -> @UnsafeVariance T
    ): Flow<T>

    val variants: List<@UnsafeVariance T>
}

/**
 * Replaces any chooser registered here before with one that picks from [bVariants].
 * A value that is not listed stays [ExperimentVariantChooser.choose]'s `a`, unless [testLevel] is 2.
 */
private fun ComponentHolder.experiments(testLevel: Int, bVariants: Array<out Any>) {
    val chooser = object : ExperimentVariantChooser<Any> {
        override fun choose(
            experiment: Experiment,
            a: Any,
            b: (Int) -> Any
        ): Any {
            // The first listed value equal to either `a` or `b(0)` wins. `b(0)` is called once per
            // element checked. An empty list gives null.
            val variant = bVariants.firstOrNull { it == a || it == b(0) }
            // With no match, `testLevel` 2 forces `b(0)`. useBVariants passes 1, so it falls back
            // to `a`.
            return variant ?: if (testLevel == 2) {
                b(0)
            } else {
                a
            }
        }

        @Composable
        override fun chooseInCompose(
            experiment: Experiment,
            a: Any,
            b: (Int) -> Any
        ): Any {
            // Skips remember and the flow, so the value is recomputed on every recomposition.
            return choose(experiment, a, b)
        }

        override val variants: List<Any>
            get() = emptyList()

        override fun chooseFlow(
            experiment: Experiment,
            a: Any,
            b: (Int) -> Any
        ): Flow<Any> {
            // Holds a single value that never changes.
            return MutableStateFlow(choose(experiment, a, b))
        }
    }
    ThreadGuard.allowAnyThread()
    val instances = registeredTypes
    // Every chooser built here shares one anonymous class, so a repeated call replaces the earlier
    // chooser instead of adding a second.
    instances.removeIf { it.javaClass == chooser.javaClass }
    instances.add(chooser)
}

fun ComponentHolder.useBVariants(vararg bVariants: Any) {
    experiments(1, bVariants)
}
