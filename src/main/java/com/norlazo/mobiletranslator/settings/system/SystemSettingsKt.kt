/*
 * Top-level helpers for system settings: one maps the user's feature set to a pro-plan event, the
 * other picks the support action to offer.
 */
package com.norlazo.mobiletranslator.settings.system

import app.features.ServiceLevels
import com.norlazo.mobiletranslator.model.proto.UserFeatureSet
import com.norlazo.mobiletranslator.uicomponents.model.SendEmailEvent
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import com.norlazo.mobiletranslator.uicomponents.model.UriEvent

/**
 * The event carries ServiceLevels.hasProFeature's answer for the given feature set, for
 * AccountDeletionSystem to reduce.
 */
fun toUiState(userFeatureSet: UserFeatureSet): AccountDeletionSystem.Event.HasProPlanChanged =
    AccountDeletionSystem.Event.HasProPlanChanged(ServiceLevels.hasProFeature(userFeatureSet))

// Either opens the support request form or composes an e-mail to support.
fun supportLinkFor(showFreeSupportLinks: Boolean): SystemAction =
    if (showFreeSupportLinks) {
        UriEvent("https://support.example/hc/en-us/requests/new", null)
    } else {
        SendEmailEvent(listOf("support@company.example"))
    }
