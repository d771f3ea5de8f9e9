// An object that exposes the settings provider it reads and updates.
package settings

import com.norlazo.mobiletranslator.core.provider.DataStoreProvider

interface SettingsProviderOwner<T> {
    val settingsProvider: DataStoreProvider<T>
}
