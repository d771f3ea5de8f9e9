/*
 * Supplies the two repositories that the WriteInputValidationSystem defaults need; all behavior
 * comes from that interface.
 */
package com.norlazo.mobiletranslator.write.system

import com.norlazo.auth.AuthRepository
import com.norlazo.mobiletranslator.userfeature.provider.FeatureConsentRepository

class WriteInputValidationSystemImpl(
    override val loginService: AuthRepository,
    override val userFeatureSetProvider: FeatureConsentRepository,
) : WriteInputValidationSystem
