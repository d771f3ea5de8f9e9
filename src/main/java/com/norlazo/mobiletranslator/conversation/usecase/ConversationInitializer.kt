/*
 * Schedules the voice-settings load worker whenever the app lifecycle holder reports a state.
 * invoke starts collecting lifecycle states in a coroutine on the injected IO dispatcher, and each
 * emission calls scheduleVoiceSettingsLoad.
 */
package com.norlazo.mobiletranslator.conversation.usecase

import android.content.Context
import com.norlazo.mobiletranslator.conversation.worker.LoadVoiceSettingsWorker
import com.norlazo.mobiletranslator.core.model.LifecycleStateHolder
import com.norlazo.mobiletranslator.core.model.lifecycleStates
import com.norlazo.mobiletranslator.core.util.VoidAction
import com.norlazo.mobiletranslator.core.util.launchInDispatcher
import javax.inject.Inject
import kotlinx.coroutines.CoroutineDispatcher

class ConversationInitializer @Inject constructor(
    private val appContext: Context,
    private val appLifecycle: LifecycleStateHolder,
    private val ioDispatcher: CoroutineDispatcher
) : VoidAction {

    override fun invoke() {
        launchInDispatcher(ioDispatcher) {
            // The emitted state is ignored, so every emission, whatever its value, enqueues the
            // worker again.
            appLifecycle.lifecycleStates().collect {
                scheduleVoiceSettingsLoad()
            }
        }
    }

    fun scheduleVoiceSettingsLoad() {
        LoadVoiceSettingsWorker.enqueue(appContext)
    }
}
