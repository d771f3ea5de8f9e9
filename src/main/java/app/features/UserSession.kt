/*
 * Models the session as either logged in or logged out. Both states carry a feature set, and only
 * the logged-in state also holds account information.
 */
package app.features

import com.norlazo.mobiletranslator.model.proto.UserFeatureSet
import com.norlazo.mobiletranslator.model.proto.AccountInformation

/**
 * Represents the current authentication session state.
 */
sealed interface UserSession {
    val userFeatureSet: UserFeatureSet

    data class LoggedIn(
        override val userFeatureSet: UserFeatureSet,
        val accountInfo: AccountInformation,
    ) : UserSession

    data class LoggedOut(
        override val userFeatureSet: UserFeatureSet,
    ) : UserSession
}
