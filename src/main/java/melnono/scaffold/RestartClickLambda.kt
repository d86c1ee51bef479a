/*
 * Click handler for the restart button; invoking it only returns Unit.
 */
package melnono.scaffold

/** Empty click of the restart button. */
internal object RestartClickLambda : () -> Unit {
    override fun invoke() = Unit
}
