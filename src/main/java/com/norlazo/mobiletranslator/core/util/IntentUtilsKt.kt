package com.norlazo.mobiletranslator.core.util

import android.content.Context
import android.content.Intent
import android.net.Uri

/**
 * Creates an [Intent] with the specified [action] for this [Context].
 *
 * @param action this defines the general action to perform.
 *
 * @return the created [Intent].
 */
fun Context.createIntent(action: String): Intent {
    // Restricting the package makes the intent resolve only within this app.
    return Intent(action).apply { setPackage(packageName) }
}

/**
 * Open this url with an application that is able to handle it. Failures are logged.
 *
 * @param url the url to open.
 */
fun Context.openUrl(url: String) {
    // Any failure, such as no app being able to handle the URL, is logged rather than thrown.
    try {
        startActivity(Intent(Intent.ACTION_VIEW, Uri.parse(url)), null)
    } catch (e: Exception) {
        logException(e)
    }
}
