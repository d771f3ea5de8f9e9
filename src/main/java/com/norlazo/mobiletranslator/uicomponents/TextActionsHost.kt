package com.norlazo.mobiletranslator.uicomponents

import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.core.util.Tag

/**
 * Every value passing through these methods is typed as Any?, so callers must keep each transform
 * and content lambda consistent with the value types they pass.
 */
interface TextActionsHost {

    val tag: Tag

    @Composable
    fun launch(
        key: String,
        firstType: I7.d_2<*>,
        secondType: I7.d_2<*>,
        combine: (Any?, Any?) -> Any?,
        transform: (Any?) -> Any?,
        enabledPolicy: EnabledPolicy,
        initialValue: Any?,
        content: (Any?, Any?, Any?, Any?) -> Any?
    ): Any?

    @Composable
    fun launchMapped(
        key: String,
        firstType: I7.d_2<*>,
        secondType: I7.d_2<*>,
        firstTransform: (Any?) -> Any?,
        secondTransform: (Any?) -> Any?,
        thirdTransform: (Any?) -> Any?,
        enabledPolicy: EnabledPolicy,
        initialValue: Any?,
        content: (Any?, Any?, Any?, Any?) -> Any?
    ): Any?

    fun send(value: Any?)

    /**
     * Unlike launch and launchMapped, this takes a plain Boolean rather than an EnabledPolicy.
     */
    @Composable
    fun launchFor(
        transform: (Any?) -> Any?,
        type: I7.d_2<*>,
        enabled: Boolean,
        content: (Any?, Any?, Any?, Any?) -> Any?
    ): Any?

    /**
     * Decides whether an entry is enabled.
     */
    sealed interface EnabledPolicy {
        data object Always : EnabledPolicy
        // Checked without input, so the result cannot depend on the entry's value.
        class EnabledByPredicate(val isEnabled: () -> Boolean) : EnabledPolicy
        // Receives a value to decide on, unlike EnabledByPredicate.
        class EnabledByCallback(val isEnabled: (Any?) -> Boolean) : EnabledPolicy
    }
}
