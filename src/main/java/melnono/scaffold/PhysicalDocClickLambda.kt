/*
 * Click handler for the physical document button; invoking it only returns Unit.
 */
package melnono.scaffold

internal object PhysicalDocClickLambda : () -> Unit {
    override fun invoke() = Unit
}
