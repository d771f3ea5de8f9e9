/*
 * Checked exception for a failed app update install. It keeps the integer error code in a field
 * and embeds it in the message, for example "Error code: 5.".
 */
package com.norlazo.mobiletranslator.inappupdate.usecase;

public final class AppUpdateInstallException extends Exception {
    private final int errorCode;

    public AppUpdateInstallException(int errorCode) {
        super(
                "Error occurred while installing app update. Error code: " + errorCode + "."
        );

        this.errorCode = errorCode;
    }
}
