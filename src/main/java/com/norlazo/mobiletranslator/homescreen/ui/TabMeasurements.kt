/*
 * Holds two width tables for the home tabs, one with labels and one icon-only, and answers layout
 * questions from them. resolveTabStyle picks the most labelling that fits a width; tabOffset and
 * tabWidth then take that mode to give the selected tab's start position and width. A tab missing
 * from a table counts as 0 dp.
 */
package com.norlazo.mobiletranslator.homescreen.ui

import androidx.compose.ui.unit.Dp
import androidx.compose.ui.unit.dp
import com.norlazo.mobiletranslator.homescreen.system.HomeScreenSettings.HomeTab

data class TabMeasurements(
    private val tabsWithLabel: Map<HomeTab, Dp>,
    private val tabsWithoutLabel: Map<HomeTab, Dp>,
) {
    /**
     * An empty map sums to 0.dp.
     */
    private fun Map<HomeTab, Dp>.sumTabWidths(): Dp = entries.fold(0.dp) { sum, (_, width) -> sum + width }
    fun resolveTabStyle(
        selectedTab: HomeTab,
        maxWidth: Float,
    ): TabDisplayMode =
        when {
            // maxWidth is read as dp. Example: labelled widths 100, 90 and 80 give 270 > 250, so
            // this fails; selected 100 plus unlabelled 40 and 40 gives 180 <= 250, so
            // LabelOnSelectedTab.
            tabsWithLabel.sumTabWidths() <= maxWidth.dp -> TabDisplayMode.AllWithLabels.INSTANCE
            (tabsWithLabel[selectedTab] ?: 0.dp) +
                tabsWithoutLabel.minus(selectedTab).sumTabWidths() <= maxWidth.dp -> TabDisplayMode.LabelOnSelectedTab.INSTANCE
            else -> TabDisplayMode.IconsOnly.INSTANCE
        }

    /**
     * Adds the widths of tabs listed before selectedTab; if selectedTab is absent, every tab is
     * summed. In LabelOnSelectedTab the preceding tabs are unlabelled, so their icon-only widths
     * apply.
     */
    fun tabOffset(
        selectedTab: HomeTab,
        tabs: List<HomeTab>,
        tabStyle: TabDisplayMode,
    ): Dp =
        tabs
            .takeWhile { it != selectedTab }
            .fold(0.dp) { acc, tab ->
                acc + when (tabStyle) {
                    is TabDisplayMode.AllWithLabels -> tabsWithLabel[tab] ?: 0.dp
                    is TabDisplayMode.LabelOnSelectedTab,
                    is TabDisplayMode.IconsOnly,
                    -> tabsWithoutLabel[tab] ?: 0.dp
                }
            }

    /**
     * The selected tab keeps its label in both labelled modes, so only IconsOnly uses the
     * icon-only width.
     */
    fun tabWidth(
        selectedTab: HomeTab,
        tabStyle: TabDisplayMode,
    ): Dp =
        when (tabStyle) {
            is TabDisplayMode.AllWithLabels,
            is TabDisplayMode.LabelOnSelectedTab,
            -> tabsWithLabel[selectedTab] ?: 0.dp
            is TabDisplayMode.IconsOnly -> tabsWithoutLabel[selectedTab] ?: 0.dp
        }
}
