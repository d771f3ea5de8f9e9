package com.norlazo.mobiletranslator.uicomponents.model

import android.content.Context
import com.norlazo.flowfeedback.util.Equatable
import com.norlazo.mobiletranslator.uicomponents.navigation.BackNavigationState

/**
 * One-off system side effect run with a context and the back-navigation state.
 */
interface SystemAction : Equatable {
    suspend fun execute(context: Context, backNavigationState: BackNavigationState)

    /**
     * Always null by default; CloseApp and GoToSpeechServicesSettings both use it.
     */
    val result: Any?
        get() = null
}
