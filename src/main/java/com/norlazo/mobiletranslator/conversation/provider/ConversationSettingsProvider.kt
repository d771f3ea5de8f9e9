// The conversation settings store, kept in conversation_settings.pb.
package com.norlazo.mobiletranslator.conversation.provider

import android.content.Context
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import com.norlazo.mobiletranslator.model.proto.ConversationSettings
import kotlinx.coroutines.CoroutineDispatcher

/**
 * Only fixes DataStoreProvider's arguments: the file conversation_settings.pb and
 * ConversationSettingsSerializer, whose default gives both participants a language until settings
 * are stored.
 */
class ConversationSettingsProvider(
    context: Context,
    ioDispatcher: CoroutineDispatcher,
) : DataStoreProvider<ConversationSettings>(
        context,
        ioDispatcher,
        "conversation_settings.pb",
        ConversationSettingsSerializer,
    )
