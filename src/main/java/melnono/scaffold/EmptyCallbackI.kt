/*
 * One shared callback object whose invoke body is empty, so it returns Unit.
 */
package melnono.scaffold

internal object EmptyCallbackI : () -> Unit {
    override fun invoke() {
    }
}
