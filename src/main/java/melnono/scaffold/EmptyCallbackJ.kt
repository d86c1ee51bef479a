/*
 * Reusable () -> Unit singleton; invoking it has no effect at all.
 */
package melnono.scaffold

internal object EmptyCallbackJ : () -> Unit {
    override fun invoke() {
    }
}
