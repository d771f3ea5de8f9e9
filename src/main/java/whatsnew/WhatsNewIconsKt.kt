package whatsnew

import androidx.compose.runtime.Composable
import com.norlazo.mobiletranslator.R
import com.norlazo.mobiletranslator.uicomponents.theme.AppIcon
import strings.StringKeys

/**
 * Each read builds a new ResourceIcon and must run in composable scope.
 */
val AppIcon.Companion.ctaArrow: AppIcon.ResourceIcon
  @Composable get() = AppIcon.ResourceIcon(resource = R.drawable.cta_arrow_icon, contentDescription = 0)

val AppIcon.Companion.whatsNew: AppIcon.ResourceIcon
  @Composable get() = AppIcon.ResourceIcon(
    resource = R.drawable.whats_new,
    contentDescription = StringKeys.whats_new_icon_description,
  )
