/*
 * Attaches a suppressed exception to its cause where the runtime's Throwable has addSuppressed; on a runtime
 * without it the exception is dropped.
 */
package platform

open class ThrowableSuppressor {
    open fun addSuppressed(cause: Throwable, exception: Throwable) {
        val method = Throwable::class.java.methods.firstOrNull { it.name == "addSuppressed" }
        method?.invoke(cause, exception)
    }
}
