/*
 * Singleton no-op callback: calling it has no effect and returns Unit.
 */
package melnono.scaffold

internal object EmptyCallbackC : () -> Unit {
    override fun invoke() {
    }
}
