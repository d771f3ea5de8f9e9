/*
 * Adds two drawable-backed icons to AppIcon's companion for the what's-new screen, available only
 * inside composables.
 */
package whatsnew

import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.R
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import strings.StringKeys

val AppIcon.Companion.ctaArrow: AppIcon.Resource
  /**
   * Passes 0 as description, unlike whatsNew's string key.
   */
  @Composable get() = AppIcon.Resource(icon = R.drawable.cta_arrow_icon, description = 0)

val AppIcon.Companion.whatsNew: AppIcon.Resource
  @Composable get() = AppIcon.Resource(
    icon = R.drawable.whats_new,
    description = StringKeys.whats_new_icon_description,
  )
