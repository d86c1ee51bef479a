/*
 * Shared no-op () -> Unit instance; invoking it only returns Unit.
 */
package melnono.scaffold

internal object EmptyCallbackG : () -> Unit {
    override fun invoke() {
    }
}
