// Reads and writes HomeScreenSettings as its protobuf encoding.
package com.norlazo.mobiletranslator.homescreen.provider

import androidx.datastore.core.Serializer
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenSettings
import java.io.InputStream
import java.io.OutputStream

internal object HomeScreenSettingsSerializer : Serializer<HomeScreenSettings> {
    /**
     * Returns a TRANSLATE settings with no unknown fields; this value encodes to zero bytes
     * because TRANSLATE is never written.
     */
    override val defaultValue: HomeScreenSettings = HomeScreenSettings()

    /**
     * Decodes the whole stream; a tab number it does not know is kept in unknownFields while
     * selectedTab stays TRANSLATE.
     */
    override suspend fun readFrom(input: InputStream): HomeScreenSettings = HomeScreenSettings.ADAPTER.decode(input)

    /**
     * Writes the same bytes that readFrom decodes.
     */
    override suspend fun writeTo(
        t: HomeScreenSettings,
        output: OutputStream,
    ) = HomeScreenSettings.ADAPTER.encode(output, t)
}
