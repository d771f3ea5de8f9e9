/*
 * Builds one lifecycle observer per composition and hands it to observeLifecycle, which drives the
 * callback on resume.
 */
package com.norlazo.mobiletranslator.settings.ui

import androidx.compose.runtime.Composable
import androidx.compose.runtime.remember
import androidx.compose.ui.platform.LocalContext
import androidx.lifecycle.DefaultLifecycleObserver
import androidx.lifecycle.LifecycleOwner
import com.norlazo.mobiletranslator.R
import com.norlazo.mobiletranslator.uicomponents.util.observeLifecycle

// Reports the language of the current resources every time the lifecycle resumes.
@Composable
fun ObserveCurrentlyDisplayedLanguage(
    onSystemLanguageReceived: (String) -> Unit,
) {
    val context = LocalContext.current
    // remember has no keys, so the observer, with the context and callback it captured first, is
    // kept across recompositions; a new callback passed later is not used.
    val observer = remember {
        object : DefaultLifecycleObserver {
            override fun onResume(owner: LifecycleOwner) {
                // The string is looked up at each resume, not once at composition.
                onSystemLanguageReceived(context.getString(R.string.system_language))
            }
        }
    }
    observeLifecycle(observer)
}
