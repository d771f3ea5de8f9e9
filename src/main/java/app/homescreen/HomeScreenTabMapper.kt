/*
 * Converts between feature gates and home-screen tabs, and turns a user's feature set into tab
 * states. tabStatesOf gets per-feature access levels from ServiceLevels, then buildTabStates walks
 * FeatureGate.entries in declaration order, so tabs come out in that enum's order.
 */
package app.homescreen

import com.norlazo.mobiletranslator.model.proto.UserFeatureSet
import app.features.AccessLevel
import app.features.FeatureGate
import app.features.ServiceLevels
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenSettings.HomeTab

/**
 * This when has no else branch, so a new FeatureGate entry will not compile until it gets a branch
 * here and in toProduct.
 */
fun FeatureGate.toTab(): HomeTab = when (this) {
    FeatureGate.Translator -> HomeTab.TRANSLATE
    FeatureGate.Write -> HomeTab.WRITE
    FeatureGate.Conversation -> HomeTab.CONVERSATION
}

fun HomeTab.toProduct(): FeatureGate = when (this) {
    HomeTab.TRANSLATE -> FeatureGate.Translator
    HomeTab.WRITE -> FeatureGate.Write
    HomeTab.CONVERSATION -> FeatureGate.Conversation
}

fun UserFeatureSet.tabStatesOf(): List<HomeScreenTabState> {
    val states = ServiceLevels.getFeatureStates(this)
    return states.buildTabStates()
}

// True when the given product is only free while some other product has Pro access.
fun Map<FeatureGate, AccessLevel>.hasProAccess(product: FeatureGate): Boolean =
    this[product] == AccessLevel.Free &&
        (this - product).containsValue(AccessLevel.Pro)

// Invisible or missing products get no tab.
fun Map<FeatureGate, AccessLevel>.buildTabStates(): List<HomeScreenTabState> = buildList {
    // For example, {Translator: Pro, Write: Disabled} gives TRANSLATE with true and WRITE with
    // false, and gives no CONVERSATION tab.
    FeatureGate.entries.forEach { product ->
        val hasPro = when (this@buildTabStates[product]) {
            AccessLevel.Pro -> true
            AccessLevel.Free -> false
            AccessLevel.Disabled -> false
            AccessLevel.Invisible -> null
            null -> null
        }
        hasPro?.let {
            add(HomeScreenTabState(product.toTab(), hasProAccess = it))
        }
    }
}
