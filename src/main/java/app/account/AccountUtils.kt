/*
 * Supplies one shared anonymous account and helpers that treat the "ANONYMOUS" id as having no
 * real account.
 */
package app.account

import com.norlazo.mobiletranslator.model.proto.AccountInformation

private val ANONYMOUS_ACCOUNT = AccountInformation(
    account_id = "ANONYMOUS"
)

val anonymousAccount: AccountInformation
    get() = ANONYMOUS_ACCOUNT

val AccountInformation.accountIdOrNull: String?
    get() = account_id.takeIf { it != "ANONYMOUS" }

val AccountInformation.isAnonymous: Boolean
    get() = this == ANONYMOUS_ACCOUNT
