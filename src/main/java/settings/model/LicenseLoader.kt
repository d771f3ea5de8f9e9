// Source of the open-source licence list.
package settings.model

interface LicenseLoader {
    suspend fun loadLicenses(): Licenses
}
