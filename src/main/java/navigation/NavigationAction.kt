// Opens the app's store listing, then hands its event back to the system that dispatched it.
package navigation

import android.content.Context
import android.content.Intent
import android.net.Uri
import com.norlazo.mobiletranslator.uicomponents.model.SystemAction
import com.norlazo.mobiletranslator.uicomponents.navigation.BackNavigationState

data class NavigationAction(override val result: Any?) : SystemAction {
    override suspend fun execute(context: Context, backNavigationState: BackNavigationState) {
        context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("market://details?id=${context.packageName}"))
                .addFlags(Intent.FLAG_ACTIVITY_NEW_TASK),
        )
    }
}
