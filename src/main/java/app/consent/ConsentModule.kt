/*
 * Holds the construction code for the consent database, its DAO and the user feature settings
 * store. The Dagger factories in this package call these functions and add only a null check on
 * each result.
 */
package app.consent

import android.content.Context
import androidx.room.Room
import app.consent.dao.ConsentDao
import com.norlazo.mobiletranslator.core.provider.DataStoreProvider
import com.norlazo.mobiletranslator.userfeature.consent.ConsentDatabase
import com.norlazo.mobiletranslator.userfeature.provider.UserSettingsSerializer
import kotlinx.coroutines.CoroutineDispatcher
import userfeatures.UserFeatureSettings

object ConsentModule {
    fun provideConsentDao(
        db: ConsentDatabase,
    ): ConsentDao = db.getConsentDao()

    fun provideConsentDatabase(
        context: Context,
    ): ConsentDatabase {
        // Opens the Room database kept in the app's consents.db file. If the stored schema version
        // has no migration path, Room drops and recreates the tables, discarding their rows.
        return Room.databaseBuilder(
            context,
            ConsentDatabase::class.java,
            "consents.db",
        )
            .fallbackToDestructiveMigration()
            .build()
    }

    fun provideUserFeatureProvider(
        context: Context,
        ioDispatcher: CoroutineDispatcher,
    ): DataStoreProvider<UserFeatureSettings> {
        // The settings are kept in the user_features.pb file and are read and written with
        // UserSettingsSerializer.INSTANCE.
        return DataStoreProvider(
            context = context,
            ioDispatcher = ioDispatcher,
            fileName = "user_features.pb",
            serializer = UserSettingsSerializer.INSTANCE,
        )
    }
}
