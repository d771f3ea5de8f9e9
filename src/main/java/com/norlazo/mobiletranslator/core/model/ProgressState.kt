/*
 * Progress model: an initializing state, then ongoing and done states that each carry a value of
 * any type.
 */
package com.norlazo.mobiletranslator.core.model

sealed interface ProgressState {
    data object Initializing : ProgressState
    data class Ongoing<T>(val value: T) : ProgressState
    data class Done<T>(val value: T) : ProgressState
}
