/*
 * Attaches one throwable as suppressed to another, choosing at run time between the JDK
 * Throwable.addSuppressed and the inherited ThrowableSuppressor path. A private object reads the
 * Android SDK level once by reflection when it is first accessed, and every addSuppressed call
 * checks that level through isAtLeastSdk.
 */
package util.suppress

import platform.ThrowableSuppressor

abstract class SuppressedExceptionStrategy :
    ThrowableSuppressor() {

    private fun isAtLeastSdk(minimumVersion: Int): Boolean {
        val sdkInt = BuildVersion.sdkInt
        // A null level is treated as new enough, and so is a non-positive or unreadable value,
        // since BuildVersion maps both to null.
        return sdkInt == null || sdkInt >= minimumVersion
    }

    /**
     * Uses `Throwable.addSuppressed` if the platform SDK version is unknown or at least 19.
     * Otherwise, falls back to the base implementation.
     */
    override fun addSuppressed(cause: Throwable, exception: Throwable) {
        if (isAtLeastSdk(19)) {
            cause.addSuppressed(exception)
            return
        }
        super.addSuppressed(cause, exception)
    }

    private object BuildVersion {
        /**
         * Platform SDK version. [Int] type for compatibility with
         * [android.os.Build.VERSION.SDK_INT]. `null` if not running Android.
         */
        @JvmField
        val sdkInt: Int? = try {
            val classVersion = Class.forName("android.os.Build\$VERSION")
            val sdkIntField = classVersion.getField("SDK_INT")

            when (val sdkIntValue = sdkIntField[null]) {
                is Int -> sdkIntValue.takeIf { it > 0 }
                else -> null
            }
        } catch (t: Throwable) {
            // Any failure, such as the class being absent off Android, yields null rather than an
            // exception.
            null
        }
    }
}
