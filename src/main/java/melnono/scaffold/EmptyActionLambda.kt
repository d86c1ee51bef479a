/*
 * A shared singleton whose invoke only returns Unit when close runs.
 */
package melnono.scaffold

/** Empty close action of [ActionButtonLambda]. */
internal object EmptyActionLambda : () -> Unit {
    override fun invoke() = Unit
}
