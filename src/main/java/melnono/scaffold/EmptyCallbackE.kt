/*
 * One reusable () -> Unit whose invoke does nothing when called.
 */
package melnono.scaffold

internal object EmptyCallbackE : () -> Unit {
    override fun invoke() {
    }
}
