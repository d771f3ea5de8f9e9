/*
 * Dagger-style factory for WriteFlowController. get resolves both providers on each call and
 * passes them to newInstance, so every get builds a new controller with its own
 * DefaultFeedbackStore. create only stores the providers, and newInstance builds directly from
 * resolved values.
 */
package com.norlazo.mobiletranslator.write.usecase

import dagger.internal.Factory
import kotlinx.coroutines.CoroutineDispatcher
import javax.inject.Provider

class WriteFlowControllerProvider(
    private val ioDispatcher: Provider<CoroutineDispatcher>,
    private val writeSystem: Provider<WriteStoreImpl>
) : Factory<WriteFlowController>  {
    override fun get(): WriteFlowController {
        return newInstance(ioDispatcher.get(), writeSystem.get())
    }

    companion object {
        @JvmStatic
        fun create(
            ioDispatcher: Provider<CoroutineDispatcher>,
            writeSystem: Provider<WriteStoreImpl>
        ): WriteFlowControllerProvider {
            return WriteFlowControllerProvider(ioDispatcher, writeSystem)
        }

        fun newInstance(ioDispatcher: CoroutineDispatcher, writeSystem: WriteStoreImpl): WriteFlowController {
            return WriteFlowController(ioDispatcher, writeSystem)
        }
    }
}
