/*
 * Shared callback object that ignores every invocation and just returns Unit.
 */
package melnono.scaffold

internal object EmptyCallbackD : () -> Unit {
    override fun invoke() {
    }
}
