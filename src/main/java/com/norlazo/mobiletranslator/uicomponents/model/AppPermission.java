/*
 * Maps each of three Android permission names to a pair of int keys from StringKeys, a title and a
 * text, which the getters return unchanged; every field is final and set once per constant.
 */
package com.norlazo.mobiletranslator.uicomponents.model;

import resources.StringKeys;

public enum AppPermission {
    CAMERA("android.permission.CAMERA", StringKeys.cameraPermissionTitle, StringKeys.cameraPermissionText),
    RECORD_AUDIO("android.permission.RECORD_AUDIO", StringKeys.microphonePermissionTitle, StringKeys.microphonePermissionText),
    POST_NOTIFICATION("android.permission.POST_NOTIFICATIONS", StringKeys.notificationPermissionTitle, StringKeys.notificationPermissionText);

    private static final kotlin.enums.EnumEntries $ENTRIES = kotlin.enums.EnumEntriesKt.enumEntries(values());
    private final String permission;
    private final int text;
    private final int title;

    /**
     * Arguments come in the order permission, title, text, and each constant above follows it;
     * swapping the two ints would swap what getTitle and getText return.
     */
    AppPermission(String permission, int title, int text) {
        this.permission = permission;
        this.title = title;
        this.text = text;
    }

    public final String getPermission() {
        return this.permission;
    }

    public final int getText() {
        return this.text;
    }

    public final int getTitle() {
        return this.title;
    }
}
