/*
 * Forwards two ActionMode calls added in API level 23 straight to the platform; the RequiresApi
 * annotations move the version check onto each caller, while SuppressLint keeps lint quiet inside.
 */
package com.norlazo.mobiletranslator.uicomponents

import android.annotation.SuppressLint
import android.os.Build
import android.view.ActionMode
import android.view.View
import androidx.annotation.RequiresApi

/** Separate class to disable lint calling new API */
object ActionModeHelper {
  @RequiresApi(Build.VERSION_CODES.M)
  @SuppressLint("NewApi")
  fun invalidateContentRect(actionMode: ActionMode) {
    actionMode.invalidateContentRect()
  }

  @RequiresApi(Build.VERSION_CODES.M)
  @SuppressLint("NewApi")
  fun startActionMode(
      view: View,
      actionModeCallback: ActionMode.Callback,
      type: Int,
  ): ActionMode {
    return view.startActionMode(actionModeCallback, type)
  }
}
