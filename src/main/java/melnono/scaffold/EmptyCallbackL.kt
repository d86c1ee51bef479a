/*
 * Singleton no-op callback whose empty invoke ignores every call.
 */
package melnono.scaffold

internal object EmptyCallbackL : () -> Unit {
    override fun invoke() {
    }
}
