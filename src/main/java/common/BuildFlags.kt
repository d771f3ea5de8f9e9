// Build-type flags; this build is the release build.
package common

object BuildFlags {
    @JvmStatic
    fun isDebugBuild(): Boolean = false
}
