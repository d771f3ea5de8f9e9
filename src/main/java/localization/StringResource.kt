// Compose string lookup for the screens that import this package.
package localization

import androidx.annotation.StringRes
import androidx.compose.runtime.Composable
import androidx.compose.ui.res.stringResource as composeStringResource

@Composable
fun stringResource(@StringRes id: Int, vararg formatArgs: Any): String =
    if (formatArgs.isEmpty()) composeStringResource(id) else composeStringResource(id, *formatArgs)
