/*
 * Adapts EditTargetTextDialogViewModelFactory to the EditTargetTextDialogViewModelImpl.Factory
 * interface by forwarding each create call to createViewModel. It also supplies a Dagger Provider
 * for that interface.
 */
package com.norlazo.mobiletranslator.translated.system

import dagger.internal.InstanceFactory
import dagger.internal.Provider
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

class DaggerViewModelFactory(
    private val delegateFactory: EditTargetTextDialogViewModelFactory
) : EditTargetTextDialogViewModelImpl.Factory {
    override fun create(navigationChannel: Channel<SystemAction>): EditTargetTextDialogViewModelImpl {
        return delegateFactory.createViewModel(navigationChannel)
    }

    companion object {
        @JvmStatic
        fun provideFactory(
            delegateFactory: EditTargetTextDialogViewModelFactory
        ): Provider<EditTargetTextDialogViewModelImpl.Factory> {
            // InstanceFactory wraps the one adapter built here, so every get on the returned
            // Provider yields that same object.
            return InstanceFactory.create<EditTargetTextDialogViewModelImpl.Factory>(
                DaggerViewModelFactory(delegateFactory)
            )
        }
    }
}
