// Background of a filled button that can't be pressed, such as the camera shutter while a picture is being taken.
package com.norlazo.mobiletranslator.uicomponents.theme

val DisabledButtonColor = Grey600
