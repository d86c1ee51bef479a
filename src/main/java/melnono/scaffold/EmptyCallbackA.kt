/*
 * Shared singleton callback whose invoke does nothing and simply returns Unit.
 */
package melnono.scaffold

internal object EmptyCallbackA : () -> Unit {
    override fun invoke() {
    }
}
