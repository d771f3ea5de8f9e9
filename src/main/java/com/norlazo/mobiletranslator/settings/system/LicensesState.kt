/*
 * Holds the license screen's state in a feedback loop. effects asks for a load while the list is
 * empty, reduce applies load and navigation events by copying, and navigationAction turns a Detail
 * target into a screen push.
 */
package com.norlazo.mobiletranslator.settings.system

import com.norlazo.flowfeedback.FlowFeedbackState
import com.norlazo.flowfeedback.util.Equatable
import com.norlazo.mobiletranslator.settings.ui.OpenSourceDetailScreen
import com.norlazo.mobiletranslator.uicomponents.model.ActionProvider
import com.norlazo.mobiletranslator.uicomponents.model.PushLegacyEvent
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import settings.model.License

data class LicensesState(
    val licenses: List<License> = emptyList(),
    val navigationTarget: LicenseNavigationTarget = LicenseNavigationTarget.Overview,
) : FlowFeedbackState<LicensesEvent>, ActionProvider {
    /**
     * A Detail target yields a push of the detail screen built from the license's title and type,
     * carrying a NavigateTo(Overview) event that, once reduced, resets the target so the action
     * becomes null again.
     */
    override val navigationAction: SystemAction? get() =
        when (val target = this.navigationTarget) {
            is LicenseNavigationTarget.Detail -> {
                PushLegacyEvent(
                    OpenSourceDetailScreen(
                        target.license.title,
                        target.license.licenseType,
                    ),
                    LicensesEvent.NavigateTo(target = LicenseNavigationTarget.Overview)
                )
            }
            is LicenseNavigationTarget.Overview -> null
        }

    /**
     * The request stays active while the list is empty, and that includes after a load that
     * returned an empty list, since reduce then stores that empty list.
     */
    override fun effects(): Set<Equatable?> =
        if (licenses.isEmpty()) setOf(LicensesRequest.QueryLicenses) else emptySet()

    /**
     * Each branch changes one field and keeps the other, so a load does not reset navigation and
     * navigation does not drop loaded licenses.
     */
    override fun reduce(event: LicensesEvent): LicensesState = when (event) {
        is LicensesEvent.LicensesLoaded -> copy(licenses = event.licenses)
        is LicensesEvent.NavigateTo -> copy(navigationTarget = event.target)
    }
}
