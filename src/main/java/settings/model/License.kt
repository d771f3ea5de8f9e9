/*
 * Holds one third-party library's credit entry, read and written by kotlinx.serialization under
 * the SerialName keys. It builds a display title from the name and version, and maps the license
 * enum plus the author to a LicenseType.
 */
package settings.model

import kotlinx.serialization.SerialName
import kotlinx.serialization.Serializable

@Serializable
@SerialName("com.norlazo.mobiletranslator.settings.model.License")
data class License(
    @SerialName("Name")
    val name: String,
    @SerialName("Version")
    val version: String,
    @SerialName("Author")
    val author: String = "",
    @SerialName("License")
    val license: Type,
    @SerialName("LicenseURL")
    val licenseUrl: String = "",
    @SerialName("URL")
    val url: String = "",
) {

    @Serializable
    @SerialName("com.norlazo.mobiletranslator.settings.model.License.Type")
    enum class Type {
        /**
         * The serialized text is "Apache-2.0", not the constant name.
         */
        @SerialName("Apache-2.0")
        APACHE_2_0,
        MIT,
        BSD,
    }

    // Serialized, but not part of equals/hashCode/toString
    val title = "$name ($version)"

    /**
     * Recomputed on each read; the when covers every Type, so a new constant needs a branch here.
     */
    val licenseType: LicenseType
        get() = when (license) {
            Type.APACHE_2_0 -> LicenseType.Apache
            // Only an exact, case-sensitive author match picks a specific type; an empty author
            // gives Other.
            Type.MIT -> when (author) {
                "Example Author" -> LicenseType.IndividualAuthor
                "Refactoring UI Inc." -> LicenseType.RefactoringUi
                "Sentry" -> LicenseType.Sentry
                else -> LicenseType.Other
            }
            Type.BSD -> LicenseType.Bsd
        }
}
