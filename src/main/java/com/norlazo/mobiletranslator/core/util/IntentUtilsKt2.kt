/*
 * Package manager probes: whether an activity in a given package handles an action, and whether
 * any service matches an action, using MATCH_DEFAULT_ONLY unless other flags are given.
 */
package com.norlazo.mobiletranslator.core.util

import android.content.Context
import android.content.Intent
import android.content.pm.PackageManager

fun Context.isActionResolvable(action: String, packageName: String): Boolean {
    val intent = Intent(action).apply {
        `package` = packageName
    }
    return intent.resolveActivity(packageManager) != null
}

fun Context.hasServices(action: String, flags: Int = PackageManager.MATCH_DEFAULT_ONLY) =
    packageManager.queryIntentServices(Intent(action), flags).isNotEmpty()
