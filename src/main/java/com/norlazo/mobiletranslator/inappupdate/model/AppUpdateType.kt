// How an app update is installed: blocking the app, or in the background while it is used.
package com.norlazo.mobiletranslator.inappupdate.model

enum class AppUpdateType {
    IMMEDIATE,
    FLEXIBLE,
}
