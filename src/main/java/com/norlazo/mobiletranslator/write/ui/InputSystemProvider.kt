package com.norlazo.mobiletranslator.write.ui

import com.norlazo.mobiletranslator.core.di.ComponentHolder
import com.norlazo.mobiletranslator.core.di.ParcelableHolder
import com.norlazo.mobiletranslator.prirovia.system.InputSystemImpl
import com.norlazo.mobiletranslator.prirovia.system.PriroViaComponent
import kotlinx.coroutines.channels.Channel

/**
 * Gets the InputSystemImpl for the held WriteComponent from ComponentHolder. The channel argument
 * is not used.
 */
internal object InputSystemProvider : (ParcelableHolder<WriteComponent>, Channel<Unit>) -> InputSystemImpl {
    override fun invoke(
        component: ParcelableHolder<WriteComponent>,
        it: Channel<Unit>
    ): InputSystemImpl = ComponentHolder.get(component.parcelable, InputSystemImpl::class.java, InputSystemAccessor)

    private object InputSystemAccessor : (PriroViaComponent) -> InputSystemImpl {
        override fun invoke(component: PriroViaComponent): InputSystemImpl = component.inputSystem()
    }
}
