/*
 * Supplies a base URL string, either from a fixed built-in value or from one passed in by the
 * caller.
 */
package experimentation2

interface BaseUrlProvider {
    val baseUrl: String

    object DefaultBaseUrlProvider : BaseUrlProvider {
        private val BASE_URL = "https://s.company.example"

        override val baseUrl: String
            get() = BASE_URL
    }

    /**
     * Being a data class, two instances are equal when their wrapped URLs match.
     */
    data class Custom(
        private val experimentationBaseUrl: String,
    ) : BaseUrlProvider {
        override val baseUrl: String
            get() = experimentationBaseUrl
    }
}
