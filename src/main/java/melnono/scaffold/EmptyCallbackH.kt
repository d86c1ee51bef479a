/*
 * Singleton callback that does nothing each time it is invoked.
 */
package melnono.scaffold

internal object EmptyCallbackH : () -> Unit {
    override fun invoke() {
    }
}
