/*
 * Shared callback instance that returns Unit without doing any work.
 */
package melnono.scaffold

internal object EmptyCallbackK : () -> Unit {
    override fun invoke() {
    }
}
