// The translated-text settings store (copy count, edit dialog shown), kept in translated_settings.pb.
package settings

import android.content.Context
import app.settings.proto.TranslatedSettings
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import kotlinx.coroutines.CoroutineDispatcher

class TranslatedSettingsProvider(
    context: Context,
    ioDispatcher: CoroutineDispatcher,
) : DataStoreProvider<TranslatedSettings>(
    context,
    ioDispatcher,
    "translated_settings.pb",
    TranslatedSettingsSerializer,
)
