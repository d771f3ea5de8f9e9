/*
 * Holds one cookie's name, value, optional expiry, domain, path and its secure and HTTP-only
 * flags.
 */
package app.annotation

public data class Cookie(
    public val name: String,
    public val value: String,
    public val expires: Long?,
    public val domain: String,
    public val path: String,
    public val secure: Boolean,
    public val httpOnly: Boolean,
)
