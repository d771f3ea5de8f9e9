/*
 * Provides the input system for UI components. Invoking the object resolves an InputSystemImpl
 * through ComponentHolder, keyed by the parcelable read from the component context. The nested
 * accessor tells ComponentHolder how to pull the system out of a PriroViaComponent.
 */
package com.norlazo.mobiletranslator.write.ui

import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.prirovia.system.InputSystemImpl
import com.norlazo.mobiletranslator.prirovia.system.PriroViaComponent
import com.norlazo.mobiletranslator.uicomponents.CoroutineScopeBoundComponentContext
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import kotlinx.coroutines.channels.Channel

internal object InputSystemProvider : (CoroutineScopeBoundComponentContext, Channel<SystemAction>) -> InputSystemImpl {
    /**
     * The lookup key comes from component.getParcelable(), and InputSystemAccessor supplies the
     * extraction step for the resolved PriroViaComponent.
     */
    override fun invoke(
        component: CoroutineScopeBoundComponentContext,
        it: Channel<SystemAction>
    ): InputSystemImpl = ComponentHolder.get(component.getParcelable(), InputSystemImpl::class.java, InputSystemAccessor)

    /**
     * A stateless function object, so the same accessor instance is handed to ComponentHolder on
     * every call.
     */
    private object InputSystemAccessor : (PriroViaComponent) -> InputSystemImpl {
        override fun invoke(component: PriroViaComponent): InputSystemImpl = component.inputSystem()
    }
}
