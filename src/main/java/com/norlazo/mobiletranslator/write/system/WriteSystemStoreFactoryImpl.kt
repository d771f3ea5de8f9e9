package com.norlazo.mobiletranslator.write.system

import kotlinx.coroutines.channels.j_2

class WriteSystemStoreFactoryImpl(
    private val delegateFactory: WriteSystemStoreProvider,
) : WriteSystemStore.WriteSystemStoreFactory {

    override fun create(
        navigationChannel: j_2<WriteLanguageSystem.Event.Navigation>,
    ) = delegateFactory.createStore(navigationChannel)

    companion object {
        @JvmStatic
        fun create(
            delegateFactory: WriteSystemStoreProvider,
        ): Q5.g_2<WriteSystemStore.WriteSystemStoreFactory> = Q5.e_2.a<WriteSystemStore.WriteSystemStoreFactory>(
            WriteSystemStoreFactoryImpl(delegateFactory)
        )
    }
}
