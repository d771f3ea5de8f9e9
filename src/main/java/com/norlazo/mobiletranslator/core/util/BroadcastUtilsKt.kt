/*
 * Wraps broadcast exchanges in coroutines. broadcastFlow registers one receiver per filter, runs a
 * start action, and emits whatever the callback of the first matching broadcast sends before the
 * channel closes. Its receivers are unregistered if the start action fails or when the flow ends.
 * collectResults sends an explicit ordered broadcast to each matching receiver in turn, and
 * sendOrderedAndAwait suspends on each one's result extras.
 */
package com.norlazo.mobiletranslator.core.util

import android.app.Activity
import android.content.BroadcastReceiver
import android.content.ComponentName
import android.content.Context
import android.content.Intent
import android.content.IntentFilter
import android.os.Bundle
import androidx.core.content.ContextCompat
import kotlin.coroutines.resume
import kotlin.coroutines.suspendCoroutine
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.channels.ProducerScope
import kotlinx.coroutines.channels.awaitClose
import kotlinx.coroutines.flow.Flow
import kotlinx.coroutines.flow.callbackFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext

fun <T> broadcastFlow(
    context: Context,
    dispatcher: CoroutineDispatcher,
    startBroadcastAction: suspend () -> Unit,
    vararg callbacks: Pair<IntentFilter, suspend ProducerScope<T>.(Intent) -> Unit>
): Flow<T> = callbackFlow {
    val broadcastReceivers = mutableListOf<BroadcastReceiver>()
    // Receivers are registered on the main thread before the start action runs, so a reply sent
    // right after that action is already covered by a receiver.
    withContext(Dispatchers.Main) {
        callbacks.forEach {
            val (intentFilter, callback) = it
            val registeredReceiver = context.registerReceiver(intentFilter) { intent ->
                launchAndCloseChannel(dispatcher) {
                    callback(intent)
                }
            }
            broadcastReceivers.add(registeredReceiver)
        }
    }

    try {
        startBroadcastAction()
    } catch (e: Throwable) {
        // Unregisters before rethrowing, because the awaitClose below is never reached on this
        // path.
        broadcastReceivers.forEach { context.unregisterReceiver(it) }
        throw e
    }

    awaitClose { broadcastReceivers.forEach { context.unregisterReceiver(it) } }
}

/**
 * Runs block on dispatcher in this producer's scope, then closes the channel.
 */
fun <T> ProducerScope<T>.launchAndCloseChannel(dispatcher: CoroutineDispatcher, block: suspend ProducerScope<T>.() -> Unit) {
    launch(dispatcher) {
        this@launchAndCloseChannel.block()
        // Closing the channel completes collection normally, which lets awaitClose in
        // broadcastFlow unregister the receivers.
        channel.close()
    }
}

fun Context.registerReceiver(intentFilter: IntentFilter, onReceive: (Intent) -> Unit): BroadcastReceiver {
    val receiver = createResultReceiver { intent, _ -> onReceive(intent) }
    // Not exported, so other apps cannot deliver broadcasts to this receiver.
    ContextCompat.registerReceiver(this, receiver, intentFilter, ContextCompat.RECEIVER_NOT_EXPORTED)
    return receiver
}

suspend fun Context.collectResults(intent: Intent): Bundle {
    val resolveInfos = packageManager.queryBroadcastReceivers(intent, 0)
    return resolveInfos
        .map {
            val receiverApplicationInfo = it.activityInfo
            val intent = Intent(intent)
            intent.component = ComponentName(receiverApplicationInfo.applicationInfo.packageName, receiverApplicationInfo.name)
            // map is eager, so every matching receiver is sent to and awaited in order before a
            // result is picked. For example, results of empty, A and B yield A, but all three
            // broadcasts are still sent.
            sendOrderedAndAwait(this, intent)
        }
        .firstOrNull {
            !it.isEmpty
        } ?: Bundle.EMPTY
}

suspend fun sendOrderedAndAwait(context: Context, intent: Intent): Bundle = suspendCoroutine {
    context.sendOrderedBroadcast(
        intent,
        null,
        createResultReceiver { _, bundle -> it.resume(bundle) },
        null,
        Activity.RESULT_OK,
        null,
        null
    )
}

private fun createResultReceiver(callback: (intent: Intent, bundle: Bundle) -> Unit) = object : BroadcastReceiver() {
    override fun onReceive(context: Context, intent: Intent) {
        // Passing true makes getResultExtras create an empty Bundle when none was set, so
        // callbacks never receive null.
        val resultExtras = getResultExtras(true)
        callback(intent, resultExtras)
    }
}
