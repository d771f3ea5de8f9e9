/*
 * One feature's consent decision, with a creation-time date by default.
 */
package app.consent.dao

import java.util.Date

data class Consent(

    val feature: ConsentEntry,

    val consent: Boolean,

    val consentDate: Date = Date(),

    val accountId: String = ACCOUNT_INDEPENDENT
) {

    companion object {
        /**
         * Default accountId for consents that are not tied to an account.
         */
        private const val ACCOUNT_INDEPENDENT = "ACCOUNT_INDEPENDENT"
    }

}
