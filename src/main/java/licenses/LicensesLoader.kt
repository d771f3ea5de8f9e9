/*
 * Loads the open-source license list from a bundled JSON asset, decodes it with
 * kotlinx.serialization and returns it sorted by title, falling back to an empty list if the asset
 * cannot be read.
 */
package licenses

import android.content.Context
import kotlinx.serialization.json.Json
import logcat.LogPriority
import logcat.asLog
import logcat.logcat
import settings.model.LicenseLoader
import settings.model.Licenses
import java.io.IOException

class LicensesLoader(
    private val context: Context
): LicenseLoader {
    /**
     * Keys absent from Licenses are skipped instead of failing decoding.
     */
    private val json = Json { ignoreUnknownKeys = true }

    override suspend fun loadLicenses(): Licenses {
        return try {
            val licensesJsonString =
                context.assets.open("open_source_licenses.json")
                    .bufferedReader()
                    .use { it.readText() }
            val licenses = json.decodeFromString<Licenses>(licensesJsonString)
            val sortedLicenses =
                licenses.licenses.sortedBy { it.title }
            licenses.copy(licenses = sortedLicenses)
        } catch (ioException: IOException) {
            logcat(LogPriority.DEBUG) { ioException.asLog() }
            Licenses(emptyList())
        }
    }
}
