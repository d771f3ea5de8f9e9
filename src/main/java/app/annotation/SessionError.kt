/*
 * Lists the failures a session can report as one sealed type that is also a ResultEvent, so a when
 * over SessionError must handle every case listed here.
 */
package app.annotation

public sealed interface SessionError : ResultEvent {

    /**
     * Carries a numeric code and details, an optional session id, and a flag telling whether the
     * session was ended.
     */
    public data class Generic(
        public val code: Int,
        public val details: String,
        public val sessionId: String?,
        public val didEndSession: Boolean,
    ) : SessionError

    public data object QuotaExceeded : SessionError

    public data object ConnectionError : SessionError

    public data object AuthTokenExpired : SessionError

    public data class ShieldTokenError(
        public val shieldTokenProviderError: Any,
    ) : SessionError

    /**
     * Carries the character limit that the source text went over, together with a login state.
     */
    public data class SourceTextCharacterLimitExceeded(
        public val characterLimit: Int,
        public val loginState: LoginState2,
    ) : SessionError

    public data class TargetTextCharacterLimitExceeded(
        public val characterLimit: Int,
        private val loginState: LoginState2,
    ) : SessionError
}
