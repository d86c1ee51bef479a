/*
 * Click handler for the Continue button; invoking it only returns Unit.
 */
package melnono.scaffold

/** Empty click of [ContinueButtonLambda]. */
internal object EmptyClickLambda : () -> Unit {
    override fun invoke() = Unit
}
