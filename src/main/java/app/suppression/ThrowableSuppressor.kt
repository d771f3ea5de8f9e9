/*
 * Attaches one throwable to another as suppressed: on SDK 19 and above it uses addSuppressed,
 * otherwise it defers to the inherited method. The SDK level is read reflectively once.
 */
package app.suppression

import v7.a_2

public abstract class ThrowableSuppressor : a_2() {
    private fun isSdkAtLeast(sdk: Int): Boolean {
        // An unknown SDK level (null) counts as new enough.
        return SdkIntHolder.sdkInt?.let { it >= sdk } ?: true
    }
    
    override fun a(cause: Throwable, exception: Throwable) {
        if (!isSdkAtLeast(19)) {
            super.a(cause, exception)
        } else {
            cause.addSuppressed(exception)
        }
    }
    
    // Build.VERSION.SDK_INT read reflectively; null off Android or when not positive
    private object SdkIntHolder {
        val sdkInt: Int? = try {
            Class.forName("android.os.Build\$VERSION").getField("SDK_INT").get(null) as? Int
        } catch (_: Throwable) {
            null
        }?.takeIf { it > 0 }
        
    }
}
