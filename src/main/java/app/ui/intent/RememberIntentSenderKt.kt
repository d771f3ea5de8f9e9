/*
 * Bridges Play Core's IntentSenderForResultStarter to an ActivityResultLauncher built in Compose,
 * so results come back through the onResult callback.
 */
package app.ui.intent

import androidx.activity.compose.rememberLauncherForActivityResult
import androidx.activity.result.ActivityResult
import androidx.activity.result.ActivityResultLauncher
import androidx.activity.result.IntentSenderRequest
import androidx.activity.result.contract.ActivityResultContracts
import androidx.compose.runtime.Composable
import com.google.android.play.core.common.IntentSenderForResultStarter

private fun toIntentSenderStarter(launcher: ActivityResultLauncher<IntentSenderRequest>): IntentSenderForResultStarter {
    // The ignored parameters are the request code, extra flags and options, so results cannot be
    // told apart by request code. Note that the builder takes flagValues first and then flagsMask,
    // which is the reverse of the starter's order.
    return IntentSenderForResultStarter { intentSender, _, fillInIntent, flagsMask, flagValues, _, _ ->
        launcher.launch(
            IntentSenderRequest
                .Builder(intentSender)
                .setFillInIntent(fillInIntent)
                .setFlags(flagValues, flagsMask)
                .build(),
        )
    }
}

@Composable
fun rememberIntentSenderForResultStarter(onResult: (ActivityResult) -> Unit): IntentSenderForResultStarter {
    // The launcher is remembered across recompositions, but the wrapping starter is recreated on
    // every call.
    val launcher = rememberLauncherForActivityResult(ActivityResultContracts.StartIntentSenderForResult(), onResult)
    return toIntentSenderStarter(launcher)
}
