// The write settings store, kept in write_settings.pb.
package com.norlazo.mobiletranslator.write.provider

import android.content.Context
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import com.norlazo.mobiletranslator.model.proto.WriteSettings
import kotlinx.coroutines.CoroutineDispatcher

/**
 * The file name and serializer are fixed here, while context and dispatcher go to
 * DataStoreProvider unchanged.
 */
class WriteSettingsProvider(
    context: Context,
    ioDispatcher: CoroutineDispatcher,
) : DataStoreProvider<WriteSettings>(
        context,
        ioDispatcher,
        "write_settings.pb",
        WriteSettingsSerializer,
    )
