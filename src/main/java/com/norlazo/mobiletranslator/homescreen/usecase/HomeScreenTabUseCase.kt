package com.norlazo.mobiletranslator.homescreen.usecase

import com.norlazo.mobiletranslator.core.util.Disposable
import com.norlazo.mobiletranslator.core.util.launchInDispatcher
import com.norlazo.mobiletranslator.userfeature.service.UserFeatureStateFlow
import app.features.AccessLevel
import app.features.FeatureGate
import app.features.ServiceLevels
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenSettings
import app.homescreen.toProduct
import app.homescreen.toTab
import kotlinx.coroutines.CoroutineDispatcher
import kotlinx.coroutines.flow.distinctUntilChanged
import kotlinx.coroutines.flow.filterNotNull
import kotlinx.coroutines.flow.map
import com.norlazo.mobiletranslator.homescreen.provider.HomeScreenSettingsProvider

/**
 * Updates the home screen tab to a sensible default based on the current user's
 * access to the different tabs/products.
 *
 * If the user has Pro access for a product, it will switch to that tab.
 * Otherwise, it selects the first accessible product, starting with the target product
 * for the current tab and then following a prioritized list, falling back to the
 * target product if none are accessible.
 */
class HomeScreenTabUseCase(
    private val userInfoService: UserFeatureStateFlow,
    private val ioDispatcher: CoroutineDispatcher,
    private val homeScreenSettingsProvider: HomeScreenSettingsProvider,
) : Disposable {

    override fun dispose() {
        launchInDispatcher(ioDispatcher) {
            val featureState = userInfoService.userFeatureState
            // distinctUntilChanged keeps a re-emitted but equal access map from re-running
            // updateTab and rewriting the settings.
            val featureStates =
                featureState.filterNotNull().map { ServiceLevels.getFeatureStates(it.userFeatureSet) }
                    .distinctUntilChanged()

            featureStates.collect { productAccessInfo ->
                updateTab(productAccessInfo)
            }
        }
    }

    private suspend fun updateTab(productAccessInfo: Map<FeatureGate, AccessLevel>) {
        // The new tab is resolved from the tab selected before the update starts
        val newTab = resolveTabForAccess(homeScreenSettingsProvider.readFirst().selectedTab, productAccessInfo)
        // A null tab leaves the stored settings untouched.
        if (newTab != null) {
            homeScreenSettingsProvider.updateData { current ->
                current.copy(selectedTab = newTab)
            }
        }
    }

    /**
     * Resolves the most appropriate tab based on product access and the currently selected tab.
     *
     * High-level rules:
     * - Any product with access level Pro is preferred immediately, in the order
     *   Translator > Conversation > Write.
     * - Otherwise, prefer the first *accessible* product, starting with the product of the
     *   current tab (Translator for the conversation tab), then Translator > Conversation > Write.
     * - If no product is accessible, the tab of the current tab's product is returned.
     */
    companion object HomeTabResolverCompanion {

        fun resolveTabForAccess(
            currentTab: HomeScreenSettings.HomeTab,
            productAccessInfo: Map<FeatureGate, AccessLevel>
        ): HomeScreenSettings.HomeTab? {
            // Only entries equal to Pro count here; products that are accessible at another level
            // go through the fallback below.
            val proOrTrial = productAccessInfo
                .filterValues { it == AccessLevel.Pro }

            val order: List<FeatureGate> = listOf(
                FeatureGate.Translator,
                FeatureGate.Conversation,
                FeatureGate.Write
            )

            if (proOrTrial.isNotEmpty()) {
                // Prefer the first Pro product in the fixed priority order.
                // We return the tab for the first product present in proOrTrial.
                val firstProOrTrialProduct = order.find { proOrTrial.containsKey(it) }
                // If every Pro entry is a gate outside order, find returns null and this throws.
                return firstProOrTrialProduct?.toTab()
                    ?: error("Should not happen")
            }

            val firstAccessibleProduct = productAccessInfo.firstAccessibleProduct(
                targetProduct = when (currentTab) {
                    // The conversation tab starts its search from Translator. Example: current
                    // CONVERSATION, Translator not accessible, Conversation accessible; candidates
                    // are Translator, Translator, Conversation, Write, so Conversation wins.
                    HomeScreenSettings.HomeTab.CONVERSATION -> FeatureGate.Translator
                    else -> currentTab.toProduct()
                },
                productsByPriority = order
            )

            // With nothing accessible this is the target product's tab, so CONVERSATION becomes
            // whatever tab toTab gives for Translator.
            return firstAccessibleProduct.toTab()
        }
    }
}
