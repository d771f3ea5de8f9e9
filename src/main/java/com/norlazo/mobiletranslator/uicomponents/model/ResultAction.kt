// Action that runs nothing and only hands its result back to the system that dispatched it.
package com.norlazo.mobiletranslator.uicomponents.model

import android.content.Context
import com.norlazo.mobiletranslator.uicomponents.navigation.BackNavigationState

data class ResultAction(override val result: Any?) : SystemAction {
    override suspend fun execute(context: Context, backNavigationState: BackNavigationState) {}
}
