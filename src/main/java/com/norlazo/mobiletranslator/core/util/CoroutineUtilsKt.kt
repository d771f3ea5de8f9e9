/*
 * Launches the block in a new scope on the dispatcher that is not kept, so only the returned Job
 * can cancel it.
 */
package com.norlazo.mobiletranslator.core.util

import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

fun launchInDispatcher(dispatcher: CoroutineDispatcher, block: suspend CoroutineScope.() -> Unit) = CoroutineScope(dispatcher).launch(block = block)
