/*
 * One shared () -> Unit instance whose invoke has an empty body.
 */
package melnono.scaffold

internal object EmptyCallbackB : () -> Unit {
    override fun invoke() {
    }
}
